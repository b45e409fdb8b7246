/*
 * Robolectric tests of MainActivity as the game's host. They cover the first-launch splash and
 * consent dialog, and what consent starts. They also cover the calls the game makes into the
 * activity: picking a photo, scanning a file into the gallery, reading ids, disk space, memory,
 * orientation, the notch and extension info. The messages sent back are read through
 * Game.received. Game.launch(true) stores consent before launching and Game.launch(false) does
 * not. Some checks count lines under the AppLog and JLTag log tags rather than game messages.
 */
package com.JL.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.JL.OEDang.R;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The activity's root content view, where the splash images sit.
     */
    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void firstLaunchShowsSplashAndAgreementDialogThatBackCannotClose() {
        MainActivity activity = Game.launch(false).get();
        // The splash is three ImageViews, each with a background drawable.
        assertEquals(3, content(activity).getChildCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) content(activity).getChildAt(i)).getBackground());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
        // A full back press, down then up, still leaves the dialog showing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        // Before consent, nothing reaches the game and AppLog logs nothing.
        assertTrue(Game.received().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AppLog").isEmpty());
    }

    @Test
    public void agreeSendsCallbackRunsInitAndStoresConsent() {
        MainActivity activity = Game.launch(false).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking dialog_cancel is the agree action: it dismisses the dialog, sends
        // AgreementCallback 100 and stores agreement=1.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("PluginPlatform.AgreementCallback: 100"), Game.received());
        assertEquals(1, activity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("agreement", 0));
        // Consent given after launch yields one AppLog line, against two when consent was stored
        // before launch.
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").size());
    }

    @Test
    public void laterLaunchSkipsDialogAndRunsInit() {
        MainActivity activity = Game.launch(true).get();
        assertNull(ShadowDialog.getLatestDialog());
        // With stored consent, init runs during launch and AppLog logs two lines.
        assertEquals(2, ShadowLog.getLogsForTag("AppLog").size());
        // The version and user id pass straight to the crash reporter.
        activity.SetCrashAppVersion("9.9.1");
        activity.SetBuglyUserID("player-7");
        assertEquals("9.9.1", CrashReport.getAppVer());
        assertEquals("player-7", CrashReport.getUserId());
    }

    @Test
    public void setAgreementDialogStateShowsOnOneAndHidesOtherwise() {
        MainActivity activity = Game.launch(false).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "0" hides the dialog and "1" shows the same dialog again.
        activity.SetAgreementDialogState("0");
        assertFalse(dialog.isShowing());
        activity.SetAgreementDialogState("1");
        assertTrue(dialog.isShowing());
    }

    @Test
    public void hideSplashRemovesItAndShowSplashBringsItBack() {
        MainActivity activity = Game.launch(true).get();
        activity.onHideSplash();
        // Called for its side effect: it idles the main looper so the posted removal of the splash
        // has run.
        Game.received();
        assertEquals(0, content(activity).getChildCount());
        activity.onShowSplash();
        // onShowSplash brings back the same three images.
        assertEquals(3, content(activity).getChildCount());
    }

    @Test
    public void takePhotoSendsPickedPathElseEmpty() {
        MainActivity activity = Game.launch(true).get();
        // Registered under the MediaStore authority, this provider answers each query with one
        // row. The row holds a path built from the URI's last segment, or null for id 0.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(projection);
                String id = uri.getLastPathSegment();
                cursor.addRow(new Object[]{id.equals("0") ? null : "/sdcard/DCIM/" + id + ".jpg"});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        });
        activity.TakePhoto();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Picking image 42 resolves through the provider to /sdcard/DCIM/42.jpg.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42")));
        // A cancelled pick still answers the game, with an empty path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A row with no path, and a provider that gives no cursor.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0")));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/7")));
        // Four results give four messages in order, and only the path that was found is non-empty.
        assertEquals(Arrays.asList("PluginPlatform.GetImagePath: /sdcard/DCIM/42.jpg", "PluginPlatform.GetImagePath: ",
                "PluginPlatform.GetImagePath: ", "PluginPlatform.GetImagePath: "), Game.received());
    }

    @Test
    public void addImageToGalleryScansAnExistingFileOnly() throws Exception {
        Game.launch(true);
        File image = File.createTempFile("shot", ".png");
        // An existing file returns 1 and is handed to the media scanner by absolute path; a
        // missing one returns 0 and is never scanned.
        assertEquals(1, MainActivity.addImageToGallery(image.getPath()));
        assertEquals(0, MainActivity.addImageToGallery(image.getPath() + ".gone"));
        assertEquals(Arrays.asList(image.getAbsolutePath()), List.copyOf(ShadowMediaScannerConnection.getSavedPaths()));
    }

    /**
     * Util keeps radid and rsid in static fields that outlive a test. Emptying them makes the next
     * JLRadid and JLRsid calls look the values up again.
     */
    private static void clearUtilCache() throws Exception {
        for (String name : new String[]{"radid", "rsid"}) {
            Field field = Util.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, "");
        }
    }

    @Test
    public void radidAndRsidComeFromPreferencesElseMetaData() throws Exception {
        clearUtilCache();
        MainActivity activity = Game.launch(false).get();
        // Without preferences, the values come from the manifest meta-data: 1001 and 2001.
        assertEquals("1001", activity.JLRadid());
        assertEquals("2001", activity.JLRsid());
        clearUtilCache();
        // Once the cache is emptied, Q1_Radid and Q1_Rsid in the "rs" preferences win over the
        // meta-data.
        activity.getSharedPreferences("rs", Context.MODE_PRIVATE).edit()
                .putString("Q1_Radid", "r-77").putString("Q1_Rsid", "s-88").commit();
        assertEquals("r-77", activity.JLRadid());
        assertEquals("s-88", activity.JLRsid());
        // Emptied again, so the preference values do not carry into later lookups.
        clearUtilCache();
    }

    @Test
    public void diskByteIsFreeBytesOfExternalStorage() {
        // There are 30 free blocks at Robolectric's 4096-byte block size, so GetDiskByte is
        // 122880. The 20 available blocks are not what it counts.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 30, 20);
        assertEquals(30L * 4096, Game.launch(true).get().GetDiskByte());
    }

    @Test
    public void lowMemoryWhileResumedSendsWarning() throws Exception {
        MainActivity activity = Game.launch(true).get();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // One eighth of total memory is left, and the warning reports this share as 0.125.
        info.availMem = activity.getTotalMemory() / 8;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // The check runs on a timer, so this polls every 100 ms, for up to 13 seconds, until the
        // first game message arrives.
        for (int i = 0; i < 130 && ShadowLog.getLogsForTag("Unity").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList("_Manager(Clone).ReceivedMemoryWarning: 0.125"), Game.received());
    }

    @Test
    public void orientationChangeSendsOneForLandscapeTwoOtherwise() {
        ActivityController<MainActivity> controller = Game.launch(true);
        // Landscape sends orientation 1, and the switch back to portrait sends 2.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(Arrays.asList("PluginPlatform.SetScreenOrientation: 1", "PluginPlatform.SetScreenOrientation: 2"),
                Game.received());
    }

    @Test
    public void notchIsTheDisplayCutout() {
        MainActivity activity = Game.launch(true).get();
        // The default display has no cutout at first, so the size is {0, 0}.
        assertFalse(activity.hasNotchInScreen());
        assertEquals("[0, 0]", Arrays.toString(activity.getNotchSize()));
        shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayCutout(
                new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(440, 0, 640, 80), null, null));
        assertTrue(activity.hasNotchInScreen());
        assertEquals("[200, 80]", Arrays.toString(activity.getNotchSize()));
    }

    @Test
    public void extensionInfoJoinsAndroidIdOaidAndMac() {
        MainActivity activity = Game.launch(false).get();
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        activity.SetExtension();
        assertEquals(Util.getMac(), activity.getMac());
        // With ANDROID_ID a1b2 and no OAID reported, the fields join as name#value pairs with &
        // between them, and the OAID is left empty.
        assertEquals("ocpc_android_id#a1b2&ocpc_oaid#&ocpc_mac#" + UtilExtension.GetMac(), activity.GetExtensionInfo());
        // SetExtension also logs its result under JLTag.
        assertTrue(ShadowLog.getLogsForTag("JLTag").stream().anyMatch(log -> log.msg.equals("allinfo SetExtension: 1008616")));
    }

    /** The OAID service answering "result delayed" and reporting the OAID from another thread. */
    @Implements(MdidSdkHelper.class)
    public static class ShadowLateOaid {
        @Implementation
        protected static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
            // Reports the OAID from a new thread after 200 ms, so it arrives after InitSdk has
            // returned.
            new Thread(() -> {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, no OAID is reported.
                    return;
                }
                listener.onSupport(new IdSupplier() {
                    public boolean isSupported() {
                        return true;
                    }

                    public String getOAID() {
                        return "oaid-42";
                    }
                });
            }).start();
            return 1008614;
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the OAID helper's package, which a shadow
     * of a non-Android class needs before it can take effect.
     */
    @Test
    @Config(shadows = ShadowLateOaid.class, instrumentedPackages = "com.bun.miitmdid.core")
    public void extensionInfoWaitsForAnOaidReportedLater() {
        // GetExtensionInfo is called right after launch, before the 200 ms report, yet it must
        // contain the OAID, so it waits for the late answer.
        assertTrue(Game.launch(false).get().GetExtensionInfo().contains("&ocpc_oaid#oaid-42&"));
    }

    /**
     * The package manager's own copy of the app's meta-data; edits made here are seen by the
     * activity launched afterwards.
     */
    private static Bundle metaData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    @Test
    public void appLogStartsAfterConsentWhenRadidIsListedInExten() throws Exception {
        // 1001 is the radid and one of the &-separated items of Exten, which turns AppLog on.
        metaData().putString("Exten", "a&1001&b");
        MainActivity activity = Game.launch(true).get();
        assertEquals("1001", activity.JLRadid());
        // AppLog's init line comes first, then onResume once the activity resumes.
        assertEquals("init appid=placeholder_appid channel=placeholder_channel uriConfig=0 autoStart=true",
                ShadowLog.getLogsForTag("AppLog").get(0).msg);
        // Extension info then ends with three tt ids in the 36-character hyphenated hex form.
        assertTrue(activity.GetExtensionInfo().matches(".*&ocpc_tt_ssid#[-0-9a-f]{36}&ocpc_tt_did#[-0-9a-f]{36}&ocpc_tt_iid#[-0-9a-f]{36}"));
        assertEquals("onResume", ShadowLog.getLogsForTag("AppLog").get(1).msg);
    }

    @Test
    public void appLogStaysOffWhenRadidIsNotListed() throws Exception {
        // 10012 contains 1001 but is not equal to it, so items must match whole. AppLog therefore
        // stays off, and the extension info has no tt fields.
        metaData().putString("Exten", "a&10012&b");
        MainActivity activity = Game.launch(true).get();
        assertTrue(ShadowLog.getLogsForTag("AppLog").isEmpty());
        assertFalse(activity.GetExtensionInfo().contains("ocpc_tt"));
    }
}
