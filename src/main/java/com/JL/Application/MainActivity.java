/*
 * Hosts the Unity game and bridges it to Android. onCreate stores static handles to the activity,
 * its context and the platform SDK, and draws a splash overlay. It then either shows the agreement
 * dialog or starts the SDK and crash reporting at once, depending on a stored flag. Public methods
 * are called from the game side, and results return asynchronously through
 * UnityPlayer.UnitySendMessage to the "_Manager(Clone)" or "PluginPlatform" objects. The "data"
 * preferences hold the agreement flag and per-permission refusal codes, while the "rs" preferences
 * feed the Radid and Rsid lookups in Util. The memory timer runs only between onResume and
 * onPause.
 */
package com.JL.Application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.JL.Application.permission.IQ1PermissionCallback;
import com.JL.Application.permission.JLPlatformSDK;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends UnityPlayerActivity
{
    /**
     * Receiver of memory warnings; UnitySendMessage reaches it only if a game object with exactly
     * this name exists.
     */
    public static final String CALLBACK_GAMEOBJECT_NAME = "_Manager(Clone)";
    /**
     * Receiver of the permission, image path, orientation, agreement and phone-info callbacks.
     */
    public static final String CALLBACK_PLUGINPLATFORM_NAME = "PluginPlatform";

    /**
     * Static so static helpers such as addImageToGallery, CheckPermission and Util.read can reach
     * the activity; assigned in onCreate, so those helpers depend on onCreate having run first.
     */
    public static Context myContext;
    public static Activity maininst;
    public static JLPlatformSDK platformSDK;
    /**
     * Non-null only while a schedule is active; StartMemoryTimer checks it so a second timer is
     * never stacked on the first.
     */
    private Timer m_MemoryTimer = null;

    /**
     * The three splash views are added together in onShowSplash and cleared together in
     * onHideSplash; a non-null bgView is the marker that the splash is on screen.
     */
    private ImageView bgView = null;
    private ImageView logoView = null;
    private ImageView downIconView = null;

    private SharedPreferences rs;
    /**
     * Static because CheckPermission is static; holds "agreement" and the per-permission codes 1
     * (denied) and 2 (always denied).
     */
    private static SharedPreferences m_preferences;
    private FastLoginManager m_fastLogin = null;
    CustomDialog mDialog;

    /**
     * Set only by InitEx; gates the AppLog lifecycle calls and the extra fields added by
     * GetExtensionInfo.
     */
    private boolean isTodayTopline = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("JLTag", "MainActivity onCreate");
        // Assigned before anything reads the agreement flag or permission records.
        m_preferences = getSharedPreferences("data", MODE_PRIVATE);
        myContext = this;
        maininst = this;
        platformSDK = new JLPlatformSDK();
        onShowSplash();

        rs = myContext.getSharedPreferences("rs", Context.MODE_PRIVATE);
        int iagreement = m_preferences.getInt("agreement", 0);
        Log.e("JLTag", "ShowAgreement number:" + iagreement);
        // The default 0 is returned when the key is missing, so the first launch shows the dialog;
        // the agree button stores 1, so later launches go straight to Init.
        if (iagreement == 0) {
            ShowAgreement();
        } else {
            Init();
        }
    }

    /**
     * Reached only after consent, either here at startup or from the agree button, so the SDK and
     * crash reporting never start before the user agrees.
     */
    protected void Init() {
        platformSDK.init(this);
        CrashReport.initCrashReport(getApplicationContext());
        InitEx();
    }

    @Override
    protected void onStart() {
        Log.d("JLTag", "MainActivity onStart");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        Log.d("JLTag", "MainActivity onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.d("JLTag", "MainActivity onResume");
        // Started on every resume and cancelled on every pause, so memory is sampled only while
        // the game is in the foreground.
        StartMemoryTimer();
        if (isTodayTopline) AppLog.onResume(this);

        super.onResume();
    }


    @Override
    protected void onPause() {
        Log.d("JLTag", "MainActivity onPause");
        StopMemoryTimer();
        if (isTodayTopline) AppLog.onPause(this);
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        try {
        	
            Log.d("JLTag", "MainActivity onStop");

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        try {
            Log.d("JLTag", "MainActivity onDestroy");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Util caches the first non-empty value for the process; any exception falls back to "".
     */
    public String JLRadid() {
        try {
            return Util.radid(rs);
        } catch (Exception e) {
            Log.d("JLTag", "Radid not");
        }
        return "";
    }

    public String JLRsid() {
        try {
            return Util.rsid(rs);
        } catch (Exception e) {
            Log.d("JLTag", "Rsid not");
        }
        return "";
    }

	public String JLPID()
    {
        return "";
    }

    public String getMac() {
        return Util.getMac();
    }


    /**
     * Free bytes on the primary external storage volume.
     */
    public long GetDiskByte() {
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        return statFs.getFreeBytes();
    }

    /**
     * First check runs 10 s after resume, then every 60 s, on the Timer's own background thread.
     * Example: 300 MB free of 4,000 MB gives 0.075, below 0.15, so "0.075" is sent as
     * ReceivedMemoryWarning.
     */
    private void StartMemoryTimer() {
        if (m_MemoryTimer == null) {
            try {
                m_MemoryTimer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // getTotalMemory returns 0 on failure; the ratio is then non-finite, which
                        // never compares below the limit, so no warning is sent.
                        long totalMemory = getTotalMemory();
                        long systemFree = getAvailMemory();
                        float result = (systemFree * 1.0f) / totalMemory;
                        float MemoryWarningLimit = 0.15f;
                        if (result < MemoryWarningLimit) {
                            UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, "ReceivedMemoryWarning", result + "");
                        }
                    }
                };
                m_MemoryTimer.schedule(task, 10 * 1000, 60 * 1000); // delay 10s, interval 60s
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void StopMemoryTimer() {
        if (m_MemoryTimer != null) {
            // A cancelled Timer cannot be rescheduled, so the field is cleared and the next
            // StartMemoryTimer builds a new one.
            m_MemoryTimer.cancel();
            m_MemoryTimer = null;
        }
    }

    /**
     * availMem is reported in bytes, matching the unit of getTotalMemory.
     */
    private long getAvailMemory() {// Get current available memory size
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Keeps only the digits of the first /proc/meminfo line and treats them as kB. Example:
     * "MemTotal:  3874512 kB" becomes "3874512", times 1024 = 3967500288 bytes. It returns 0 on
     * any exception, including a line with no digits, where parseLong fails.
     */
    public long getTotalMemory() {// Get the total size of system memory, in byte.
        long initial_memory = 0;
        try {
            File file = new File("/proc/meminfo");// system memory info file under this path
            FileInputStream inStream = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(inStream));
            String meminfo = br.readLine();// The total memory information is read from the first line

            StringBuffer sb = new StringBuffer();
            // Every digit in the line is kept, so any other digits in that line would be merged
            // into the number.
            for (char c : meminfo.toCharArray()) {
                if (c >= '0' && c <= '9') {
                    sb.append(c);
                }
            }
            initial_memory = Long.parseLong(sb.toString()) * 1024;// get total memory, byte converts

            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return initial_memory;
    }

    @SuppressLint("NewApi")
    public void onShowSplash() {
        // Makes repeated calls harmless while the splash is already showing.
        if (bgView != null) { //has been show
            return;
        }
        try {
            bgView = new ImageView(this);
            // Drawables are looked up by name; a missing name yields id 0.
            int id = myContext.getResources().getIdentifier("bg_splash", "drawable", myContext.getPackageName());
            bgView.setBackgroundResource(id);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // The background is 500 px larger than the screen in each direction and centred, so it
            // overfills every edge.
            param.width = dm.widthPixels + 500;
            param.height = dm.heightPixels + 500;
            Log.d("JLTag", "ShowSplash  width:" + dm.widthPixels + " height:" + dm.heightPixels);
            addContentView(bgView, param);

            logoView = new ImageView(this);
            id = myContext.getResources().getIdentifier("activity_splash", "drawable", myContext.getPackageName());
            logoView.setBackgroundResource(id);
            // inJustDecodeBounds fills only outWidth and outHeight without allocating a bitmap,
            // which is all the size calculation needs.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
            BitmapFactory.decodeResource(getResources(), id, opts);

            // Scales the logo so its width equals the screen width. Example: a 1080 px screen and
            // a 540x200 logo give size 2.0, so the logo is laid out 1080x400.
            float size = (dm.widthPixels * 1.0f) / (opts.outWidth * 1.0f);
            FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams((int) (opts.outWidth * size), (int) (opts.outHeight * size), Gravity.CENTER);
            param1.bottomMargin = 100;
            addContentView(logoView, param1);

            id = myContext.getResources().getIdentifier("downicon_splash", "drawable", myContext.getPackageName());
            downIconView = new ImageView(this);
            downIconView.setBackgroundResource(id);
            opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
            BitmapFactory.decodeResource(getResources(), id, opts);

            // The down icon reuses the logo's scale factor and is pinned bottom-centre, 80 px
            // above the edge.
            FrameLayout.LayoutParams downparam = new FrameLayout.LayoutParams((int) (opts.outWidth * size), (int) (opts.outHeight * size), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            downparam.bottomMargin = 80;
            addContentView(downIconView, downparam);
        } catch (Exception e) {
            Log.d("JLTag", "onShowSplash Error " + e);
        }
    }

    /**
     * Removal is posted to the UI thread so this can be called from any thread. The fields are
     * nulled there, which lets onShowSplash show the splash again, and exceptions are ignored.
     */
    public void onHideSplash() {
        try {
            if (bgView == null) {
                return;
            }
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) bgView.getParent()).removeView(bgView);
                    ((ViewGroup) logoView.getParent()).removeView(logoView);
                    ((ViewGroup) downIconView.getParent()).removeView(downIconView);
                    bgView = null;
                    logoView = null;
                    downIconView = null;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Returns 1 when the file exists and a media scan was requested, 0 otherwise; the scan
     * finishes asynchronously and only its path is logged.
     */
    public static int addImageToGallery(final String filePath) {
        Log.d("JLTag", "addImageToGallery addImageToGallery");
        File file = new File(filePath);
        if (file.exists()) {
            MediaScannerConnection.scanFile(myContext, new String[]{file.getAbsolutePath()}, null, (path, uri) -> {
                Log.d("JLTag", "scanFile :"+path);
            });
            return 1;
        }
        return 0;
    }

    public void SetCrashAppVersion(String str) {
        CrashReport.setAppVersion(getApplicationContext(), str);
    }

    public void SetBuglyUserID(String str) {
        CrashReport.setUserId(str);
    }

    /**
     * Reports through "PermissionState": 3 granted, 1 denied, 2 always denied. For
     * READ_PHONE_STATE only, a stored 1 or 2 from an earlier refusal stops a new request and sends
     * no message; other permissions are requested every time.
     */
    public static void CheckPermission(String permission) {
        if (!platformSDK.hasPermission(permission)) {
            if (permission.equals("android.permission.READ_PHONE_STATE")) {
                int id = m_preferences.getInt(permission, 0);
                Log.d("JLTag", "CheckPermission " + permission + "  denied:" + id);
                if (id == 2 || id == 1) {
                    return;
                }
            }
            platformSDK.requestPermission(permission,
                    new IQ1PermissionCallback() {
                        @Override
                        public void onGranted() {
                            UnityPlayer.UnitySendMessage(CALLBACK_PLUGINPLATFORM_NAME, "PermissionState", 3+"");
                            Log.e("JLTag", "Permission onGranted");
                        }

                        @Override
                        public void onDenied() {
                            // commit writes synchronously, so the record is on disk before the
                            // game is told.
                            SharedPreferences.Editor my = m_preferences.edit();
                            my.putInt(permission, 1);
                            my.commit();
                            Log.e("JLTag", "Permission onDenied");
                            UnityPlayer.UnitySendMessage(CALLBACK_PLUGINPLATFORM_NAME, "PermissionState", 1+"");
                        }

                        @Override
                        public void onAlwaysDenied() {
                            UnityPlayer.UnitySendMessage(CALLBACK_PLUGINPLATFORM_NAME, "PermissionState", 2+"");
                            SharedPreferences.Editor my = m_preferences.edit();
                            my.putInt(permission, 2);
                            my.commit();
                            Log.e("JLTag", "Permission onAlwaysDenied");
                        }
                    });
        } else {
            UnityPlayer.UnitySendMessage(CALLBACK_PLUGINPLATFORM_NAME, "PermissionState", 3+"");
            Log.e("JLTag", "CheckPermission onGranted");
        }
    }

    //Take a photo
    public void TakePhoto() {
        Log.e("JLTag", "TakePhotoTakePhotoTakePhoto");
        // Opens the image picker over external media; request code 2 is matched in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Resolves the chosen URI to a file path through the DATA column and sends its absolute
        // path to "GetImagePath"; a null intent, as on cancel, or no cursor, row or path sends "".
        if (requestCode == 2) {
            if (data != null) {
                Cursor cursor = managedQuery(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                String photoPath = null;
                if (cursor != null && cursor.moveToFirst()) {
                    photoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                UnityPlayer.UnitySendMessage(CALLBACK_PLUGINPLATFORM_NAME, "GetImagePath", photoPath == null ? "" : new File(photoPath).getAbsolutePath());
            } else {
                UnityPlayer.UnitySendMessage(CALLBACK_PLUGINPLATFORM_NAME, "GetImagePath", "");
            }
        }
    }

    /**
     * File and scheme-less URIs give their own path, content URIs are resolved through the DATA
     * column, and a null URI or any other scheme gives null.
     */
    private String getImagePath(Uri uri) {
        String path = null;
        if (uri == null) {
            return path;
        }
        String scheme = uri.getScheme();
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(index);
                cursor.close();
            }
        }
        return path;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // "SetScreenOrientation" gets 1 for landscape and 2 for anything else, portrait included.
        boolean isLandscape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (isLandscape) {
            Log.e("JLTag", "MainActivity \u5207\u5c4f\u5b8c\u6210:\u6a2a\u5c4f");
            UnityPlayer.UnitySendMessage(CALLBACK_PLUGINPLATFORM_NAME, "SetScreenOrientation", 1+"");
        } else {
            Log.e("JLTag", "MainActivity \u5207\u5c4f\u5b8c\u6210:\u7ad6\u5c4f");
            UnityPlayer.UnitySendMessage(CALLBACK_PLUGINPLATFORM_NAME, "SetScreenOrientation", 2+"");
        }
    }

    /**
     * true lays content out behind the status bar and makes the bar white; false hides the status
     * bar.
     */
    private void fullscreen(boolean enable) {
        Log.e("JLTag", "fullscreen enable:" + enable);
        if (enable) {
            maininst.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.WHITE); //set status bar to color white
        } else {
            maininst.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void fullscreenEx(int mask) {
        Log.e("JLTag", "fullscreen enable:" + mask);
        // The mask is applied as given, replacing any earlier system UI flags.
        maininst.getWindow().getDecorView().setSystemUiVisibility(mask);
    }

    /**
     * The dialog style is found by name. Declining ends the process. Agreeing dismisses the
     * dialog, sends 100 to "AgreementCallback", runs Init and stores agreement=1. Back presses and
     * outside touches are blocked, so one of the two buttons must be chosen.
     */
    public void ShowAgreement() {
        int id = myContext.getResources().getIdentifier("Dialog","style",getPackageName());
        mDialog = new CustomDialog(myContext,
                maininst,
                "\u7528\u6237\u534f\u8bae\u548c\u9690\u79c1\u653f\u7b56",
                "\u672c\u5e94\u7528\u5c0a\u91cd\u5e76\u4fdd\u62a4\u6240\u6709\u7528\u6237\u7684\u4e2a\u4eba\u9690\u79c1\u6743\u3002\u4e3a\u4e86\u63d0\u4f9b\u66f4\u51c6\u786e\u3001\u66f4\u6709\u4e2a\u6027\u5316\u7684\u670d\u52a1\u3002\u672c\u5e94\u7528\u4f1a\u6309\u7167\u9690\u79c1\u653f\u7b56\u7684\u89c4\u5b9a\u4f7f\u7528\u548c\u62ab\u9732\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u3002",
                "\u6682\u4e0d\u4f7f\u7528",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.exit(0);
                    }
                },
                "\u540c\u610f",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        UnityPlayer.UnitySendMessage(CALLBACK_PLUGINPLATFORM_NAME, "AgreementCallback", 100+"");
                        mDialog.hide();
                        Init();
                        SharedPreferences.Editor my = m_preferences.edit();
                        my.putInt("agreement", 1);
                        my.commit();
                    }
                },id);

        mDialog.setCanotBackPress();

        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * "1" shows the dialog and any other value hides it; nothing happens if no dialog was created
     * this launch, as when agreement was stored earlier.
     */
    public void SetAgreementDialogState(String state) {
        if (mDialog != null) {
            if (state.equals("1")) {
                Log.e("JLTag", "\u8bbe\u7f6e\u663e\u793a");
                mDialog.show();
            } else {
                Log.e("JLTag", "\u8bbe\u7f6e\u9690\u85cf");
                mDialog.hide();
            }
        }
    }

    /**
     * hasPermission is checked right after the request is issued rather than in its callback. If
     * permission is not held, a fixed reply starting "falses&" is sent instead of phone info.
     */
    public void GetPhoneInfo() {
        CheckPermission("android.permission.READ_PHONE_STATE");
        if (platformSDK.hasPermission("android.permission.READ_PHONE_STATE")) {
            m_fastLogin = new FastLoginManager();
            m_fastLogin.InitFastLogin(myContext);
            m_fastLogin.GetPhoneInfo();
        } else {
            UnityPlayer.UnitySendMessage(CALLBACK_PLUGINPLATFORM_NAME, "GetPhoneInfoCallback", "falses&\u672a\u77e5&****");
        }
    }

    public void AuthLogin() {
        // Does nothing until GetPhoneInfo has created the manager with the permission held.
        if (m_fastLogin != null) {
            m_fastLogin.On_LoginAuth();
        }
    }


    public boolean hasNotchInScreen() {
        Log.e("JLTag", "Notch_\u8fdb\u5165\u5230\u5224\u8bfb\u662f\u5426\u5218\u6d77\u5c4f");
        return HasNotchInScreen.hasNotchInScreen(this);
    }

    public int[] getNotchSize() {
        Log.e("JLTag", "Notch_\u8fdb\u5165\u5230\u83b7\u53d6\u9ad8\u5ea6\u5bbd\u5ea6");
        return HasNotchInScreen.GetNotchSize(myContext);
    }

    public void SetExtension() {
        UtilExtension.SetExtension();
    }

    /**
     * When isTodayTopline is set, three "&key#value" pairs from AppLog are appended to the
     * UtilExtension string.
     */
    public String GetExtensionInfo() {
        String ExtenInfo = UtilExtension.GetExtensionInfo();

        if (isTodayTopline)
        {
            ExtenInfo += "&ocpc_tt_ssid#" + AppLog.getSsid();
            ExtenInfo += "&ocpc_tt_did#" + AppLog.getDid();
            ExtenInfo += "&ocpc_tt_iid#" + AppLog.getIid();
        }

        return ExtenInfo;
    }

    /**
     * When the "Exten" meta-data condition holds, sets isTodayTopline and starts AppLog with the
     * appid and channel read from manifest meta-data, URI config 0 and auto start.
     */
    private void InitEx() {
        String radid = JLRadid();
        String ExtenStr = Util.getMetaValue(myContext, "Exten", 0);
        if (ExtenStr != null && !ExtenStr.equals("") && Arrays.asList(ExtenStr.split("&")).contains(radid)) {
            isTodayTopline = true;
            String appid = Util.getMetaValue(myContext, "Exten_appid", 0);
            String channel = Util.getMetaValue(myContext, "Exten_channel", 0);
            InitConfig config = new InitConfig(appid, channel);
            int AD_Aid = 0;
            config.setUriConfig(AD_Aid);
            config.setAutoStart(true);
            AppLog.init(this, config);
        }
    }
}
