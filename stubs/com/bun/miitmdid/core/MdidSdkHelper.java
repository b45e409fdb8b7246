/*
 * Stand-in for the device-maker OAID service's MdidSdkHelper (not served by a registry). The
 * service works only with a certificate licensed to the app; this app ships none and none is
 * made, so InitCert always refuses, and InitSdk answers 1008616 (certificate not initialised)
 * and reports no supplier.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        listener.onSupport(null);
        return 1008616;
    }
}
