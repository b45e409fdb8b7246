/*
 * Gathers device identifiers and joins them into one tagged string. GetExtensionInfo calls
 * GetAndroidID, GetOAID and GetMac in turn. GetOAID runs SetExtension, which sets up a certificate
 * once and then starts MdidSdkHelper; that helper's listener writes the static oaid field, and
 * GetOAID returns it. GetMac picks one of three MAC lookups by API level, and each lookup returns
 * an empty string instead of throwing when it fails. All context access goes through the static
 * MainActivity.myContext, so that field must be set before any of these methods run.
 */
package com.JL.Application;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class UtilExtension {
    public static final String ASSET_FILE_NAME_CERT = "com.example.oaidtest2.cert.pem";
    /**
     * This flag only becomes true when InitCert succeeds, so a failed certificate load is tried
     * again on every later SetExtension call. Once it is true, the certificate step is skipped.
     */
    private  static boolean isCertInit = false;
    public static boolean gIsExtension;
    /**
     * Starts empty and is only written by the listener in SetExtension, so it stays empty until a
     * supporting supplier reports an OAID.
     */
    public static volatile String oaid = "";

    public static void SetExtension(){
         // 证书初始化

         if(!isCertInit){
            try {
                // The certificate text is read from the asset file. If that read fails,
                // loadPemFromAssetFile passes an empty string here.
                isCertInit = MdidSdkHelper.InitCert(MainActivity.myContext, loadPemFromAssetFile(MainActivity.myContext,ASSET_FILE_NAME_CERT));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.w("JLTag", "allinfo getDeviceIds: cert init failed");
            }
        }
        Log.w("JLTag", "allinfo SetExtension: " );
        try {
             // InitSdk runs on every call. Its listener may fire during the call or later; when the
             // result is delayed, the call waits up to 2 s for it, so that GetOAID returns its OAID.
             final CountDownLatch reported = new CountDownLatch(1);
             int errCode = MdidSdkHelper.InitSdk(MainActivity.myContext, true, new IIdentifierListener() {
                public void onSupport(IdSupplier supplier) {
                    // A missing or unsupported supplier leaves oaid unchanged.
                    if (supplier == null || !supplier.isSupported()) {
                        reported.countDown();
                        return;
                    }

                    oaid = supplier.getOAID();
                    reported.countDown();
                    Log.e("JLTag", "allinfo oaid:" + oaid);
                }
            });

             Log.w("JLTag", "allinfo SetExtension: " + errCode);
            // Each known return code is logged with the message shown; a delayed result is also
            // waited for. No branch changes state or retries.
            if(errCode == 1008616) {
                Log.w("JLTag", "allinfo cert not init or check not pass");
            }else if(errCode == 1008612) {
                Log.w("JLTag", "allinfo device not supported");
            }else if(errCode == 1008613) {
                Log.w("JLTag", "allinfo failed to load config file");
            }else if(errCode == 1008611) {
                Log.w("JLTag", "allinfo manufacturer not supported");
            }else if(errCode == 1008615) {
                Log.w("JLTag", "allinfo sdk call error");
            }else if(errCode == 1008614) {
                Log.i("JLTag", "allinfo result delay (async)");
                reported.await(2, TimeUnit.SECONDS);
            }else if(errCode == 1008610){
                Log.i("JLTag", "allinfo result ok (sync)");
            }else{
                Log.w("JLTag", "allinfo getDeviceIds: unknown code: "+ errCode);
            }

        } catch (Error e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Set whatever the result code is and even after a caught error, so it records that
        // SetExtension ran, not that an OAID was obtained.
        gIsExtension= true;
    }

    public static String GetExtensionInfo() {

        // Builds key#value pairs joined by &, for example
        // ocpc_android_id#abc&ocpc_oaid#&ocpc_mac#0A:FF while the OAID is still empty. A null
        // value appears as the text null.
        String allInfo = "ocpc_android_id#" + GetAndroidID() ;
            allInfo +=	"&ocpc_oaid#" + GetOAID();
            allInfo +=	"&ocpc_mac#" + GetMac();
            Log.e("JLTag","allInfo:" +allInfo);
        return allInfo;
    }

    //oaid
    public static String GetOAID() {
        SetExtension();
        return oaid;
    }

    public static String GetAndroidID() {

        return Settings.System.getString(MainActivity.myContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String GetMac() {
        String strMac = "";
        // Chooses the lookup by API level. Below 23 it uses the WifiManager, at exactly 23 it
        // reads through a shell process, and at 24 and above it walks the network interfaces.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            strMac = getMacDefault(MainActivity.myContext);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            strMac = getMacAddress();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            strMac = getMacFromHardware();
        }
        return strMac;
    }


    public static String getMacDefault(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        try {
            // Any exception from getConnectionInfo leaves info null, and the check below then
            // returns an empty string.
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return "";
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Uppercased with a fixed locale, so locale-specific casing rules cannot change the
            // letters.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    public static String getMacAddress() {
        String str = "";
        String macSerial = "";
        try {
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // The loop stops at the first line read and keeps it trimmed. If the process gives no
            // output, macSerial stays empty.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    public static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is used. If there is none, the method falls
                // through to the empty string.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, and negative bytes
                    // print as their unsigned value. For example, 0x0A and -1 give 0A:FF: and the
                    // trailing colon is then dropped.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Returns the MD5 of the UTF-8 bytes as lowercase hex, or an empty string if the algorithm or
     * encoding is not available.
     */
    public static String md5Func(String valueStr){
        // Create MD5 Hash
        MessageDigest digest ;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(valueStr.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        byte messageDigest[] = digest.digest();

        // Create Hex String
        StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
        for (byte aMessageDigest : messageDigest) {
            // Masking makes the byte unsigned, so -1 becomes 255. Values under 0x10 get a leading
            // zero so each byte is two digits: 10 gives 0a, and a 16-byte digest gives 32
            // characters.
            int h = aMessageDigest & 0xFF;
            if (h < 0x10)
                hexString.append('0');
            hexString.append(Integer.toHexString(h));
        }
        return hexString.toString();

    }

    // 读取assets目录下的Pem证书内容
    public static String loadPemFromAssetFile(Context ctx, String assetName) {
        try {
            InputStream in = ctx.getAssets().open(assetName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined again with newlines so the PEM keeps its line structure. Any
                // read failure returns an empty string.
                builder.append(line).append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e("JLTag", "allinfo loadPemFromAssetFile failed");
        }
        return "";
    }
}
