/*
 * Stand-in for the device-maker OAID service's IdSupplier (not served by a registry).
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
