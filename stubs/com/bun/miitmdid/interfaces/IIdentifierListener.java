/*
 * Stand-in for the device-maker OAID service's IIdentifierListener (not served by a registry).
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
