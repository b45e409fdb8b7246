/*
 * Tests how MainActivity.CheckPermission reports a permission's state to the game and stores it in
 * the "data" preferences. Each test launches the activity through Game.launch, sets Robolectric's
 * permission state, calls CheckPermission, and may pass through answer, which plays the
 * PermissionActivity the request started. Then it reads the messages from Game.received. The
 * expected states are 3 for granted, 2 for a plain refusal, and 1 when a rationale was shown
 * first.
 */
package com.JL.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.JL.Application.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Game.launch(true).get();
    }

    /** Runs the permission activity that the request started and gives Android's answer. */
    private void answer(boolean grant) {
        // The start of PermissionActivity may be posted to the main looper, so the looper is run
        // before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        // Consumes the system permission screen's intent, so a later getNextStartedActivity on the
        // main activity does not find a leftover start.
        shadowOf(asking).getNextStartedActivity(); // Android's own permission screen
        if (grant) {
            // On a grant, the application's permission state is changed before the result arrives,
            // so it agrees with the answer passed next.
            shadowOf(activity.getApplication()).grantPermissions(asked);
        }
        asking.onRequestPermissionsResult(1, asked, new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The asking activity must finish itself once it has the answer.
        assertTrue(asking.isFinishing());
    }

    private int stored(String permission) {
        // Gives 0 when nothing was stored for the permission.
        return activity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt(permission, 0);
    }

    @Test
    public void heldPermissionIsGrantedAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        MainActivity.CheckPermission(CAMERA);
        assertEquals(Collections.singletonList("PluginPlatform.PermissionState: 3"), Game.received());
        // A permission already held is answered without starting PermissionActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void grantedWhenAskedSendsThree() {
        MainActivity.CheckPermission(CAMERA);
        answer(true);
        assertEquals(Collections.singletonList("PluginPlatform.PermissionState: 3"), Game.received());
    }

    @Test
    public void deniedForGoodSendsTwoAndStoresIt() {
        MainActivity.CheckPermission(CAMERA);
        answer(false);
        assertEquals(Collections.singletonList("PluginPlatform.PermissionState: 2"), Game.received());
        assertEquals(2, stored(CAMERA));
    }

    @Test
    public void rationaleContinueAsksAndDenialSendsOneAndStoresIt() {
        // With the rationale flag set, CheckPermission shows a dialog naming the permission before
        // it asks.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        MainActivity.CheckPermission(CAMERA);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(rationale).getMessage().toString().contains(CAMERA));
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        answer(false);
        assertEquals(Collections.singletonList("PluginPlatform.PermissionState: 1"), Game.received());
        assertEquals(1, stored(CAMERA));
    }

    @Test
    public void rationaleCancelDeniesWithoutAsking() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        MainActivity.CheckPermission(CAMERA);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancelling the rationale starts no request, yet it still reports state 1.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Collections.singletonList("PluginPlatform.PermissionState: 1"), Game.received());
    }

    @Test
    public void phoneStateIsNotAskedAgainAfterARefusal() {
        MainActivity.CheckPermission(Manifest.permission.READ_PHONE_STATE);
        answer(false);
        MainActivity.CheckPermission(Manifest.permission.READ_PHONE_STATE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        MainActivity.CheckPermission(CAMERA);
        answer(false);
        MainActivity.CheckPermission(CAMERA);
        answer(false);
        // There are four calls but three messages. The first phone-state refusal and both camera
        // refusals each send 2, while the repeated phone-state call sends nothing and asks
        // nothing.
        assertEquals(Arrays.asList("PluginPlatform.PermissionState: 2", "PluginPlatform.PermissionState: 2",
                "PluginPlatform.PermissionState: 2"), Game.received());
    }
}
