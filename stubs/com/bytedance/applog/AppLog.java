/*
 * Stand-in for the ad-attribution SDK's AppLog (not served by a registry; it reports to an ad
 * network that is not reached here). init gives this install its ids and logs the config under
 * the tag "AppLog"; onResume and onPause log that they were reported. The ids are empty before
 * init.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class AppLog {
    private static String ssid = "";
    private static String did = "";
    private static String iid = "";

    public static void init(Context context, InitConfig config) {
        ssid = UUID.randomUUID().toString();
        did = UUID.randomUUID().toString();
        iid = UUID.randomUUID().toString();
        Log.i("AppLog", "init appid=" + config.appId + " channel=" + config.channel
                + " uriConfig=" + config.uriConfig + " autoStart=" + config.autoStart);
    }

    public static void onResume(Context context) {
        Log.i("AppLog", "onResume");
    }

    public static void onPause(Context context) {
        Log.i("AppLog", "onPause");
    }

    public static String getSsid() {
        return ssid;
    }

    public static String getDid() {
        return did;
    }

    public static String getIid() {
        return iid;
    }
}
