/*
 * Static helpers for manifest meta-data and device identifiers. getMetaValue reads one entry fresh
 * on each call. radid and rsid first try a passed-in SharedPreferences, then fall back to a
 * meta-data Bundle that is loaded once, and keep the result in static fields for the life of the
 * process.
 */
package com.JL.Application;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class Util {

    public static final String TAG = "JLTag";

    /**
     * type 0 returns the string with every "**" removed, so "ab**12" becomes "ab12"; type 1
     * returns the int as decimal text, "0" when absent; any other type, a null argument or an
     * unknown package returns null.
     */
    public static String getMetaValue(Context context, String metaKey, int type) {
        Bundle metaData = null;
        String metaValue = null;
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                if (type == 0) {
                    metaValue = metaData.getString(metaKey);
                    if (metaValue != null && metaValue.contains("**")) {
                        metaValue = metaValue.replace("**", "");
                    }
                } else if (type == 1) {
                    int value = metaData.getInt(metaKey);
                    metaValue = value + "";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return metaValue;
    }

    public static IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        return filter;
    }

    /**
     * Returns the first non-empty wlan0 address as uppercase hex with no separators, six bytes
     * giving 12 characters; "" when no such interface or on any exception.
     */
    public static String getMac() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if ("wlan0".equalsIgnoreCase(nif.getName())) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null || macBytes.length == 0) {
                        continue;
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X", b));
                    }
                    return res1.toString().toUpperCase();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static void StartServer(Context context) {
    }

    public static boolean isServiceRunning(Context context, String ServiceName) {
        return false;
    }

    public static void OpenOtherActivity(String Pkg) {
    }

    /**
     * volatile so the double-checked locking in read publishes the Bundle safely across threads.
     */
    private static volatile Bundle meta;
    private static String radid = "";
    private static String rsid = "";
    private static final String KEY_RADID = "Q1_Radid";
    private static final String KEY_RSID = "Q1_Rsid";

    /**
     * Loads once via MainActivity.myContext, which must already be set, and substitutes an empty
     * Bundle on failure so callers never receive null.
     */
    private static Bundle read(){
        if (meta == null) {
            synchronized (Util.class) {
                if (meta == null) {
                    Context ctx = MainActivity.myContext;
                    try{
                        meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    }catch(PackageManager.NameNotFoundException e){
                        e.printStackTrace();
                        meta = new Bundle();
                    }
                }
                if (meta == null)
                    meta = new Bundle();
            }
        }
        return meta;
    }

    /**
     * Order is preference, then string meta-data, then int meta-data. getInt gives 0 when the key
     * is absent, so a missing value becomes "0", which is non-empty and stays cached.
     */
    public static String radid(SharedPreferences rs){
        if(TextUtils.isEmpty(radid)) {
            radid = rs.getString(KEY_RADID, "");
            if (TextUtils.isEmpty(radid)) {
                String value = read().getString(KEY_RADID);
                if(value == null)
                    value = String.valueOf(read().getInt(KEY_RADID));
                radid = value == null ? "" : value;
            }
        }
        return radid;
    }

    /**
     * Same lookup order and caching as radid, using the Q1_Rsid key.
     */
    public static String rsid(SharedPreferences rs){
        if(TextUtils.isEmpty(rsid)) {
            rsid = rs.getString(KEY_RSID, "");
            if (TextUtils.isEmpty(rsid)) {
                String value = read().getString(KEY_RSID);
                if(value == null)
                    value = String.valueOf(read().getInt(KEY_RSID));
                rsid = value == null ? "" : value;
            }
        }
        return rsid;
    }
}
