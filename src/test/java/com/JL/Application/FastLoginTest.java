/*
 * Robolectric tests of one-key sign-in as the game sees it. Each test stores consent and launches
 * MainActivity, then sets the SIM operator and number on the telephony service. It calls
 * GetPhoneInfo or AuthLogin and checks the messages the game receives.
 */
package com.JL.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FastLoginTest {
    private MainActivity activity;
    private ShadowTelephonyManager sim;

    @Before
    public void launch() {
        activity = Game.launch(true).get();
        sim = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * The latest message the game received, or null when there is none.
     */
    private String lastMessage() {
        List<String> received = Game.received();
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    @Test
    public void phoneInfoThenSignInWithFreshTokens() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        sim.setSimOperator("46000");
        sim.setLine1Number("13812345678");
        activity.GetPhoneInfo();
        // Operator 46000 falls in the first case group of FastLoginManager.operatorName, and
        // 13812345678 keeps its first three and last four digits, giving 138****5678.
        assertEquals("PluginPlatform.GetPhoneInfoCallback: trues&中国移动&138****5678", lastMessage());
        activity.AuthLogin();
        String first = lastMessage();
        activity.AuthLogin();
        // Tokens have the 36-character hyphenated hex form, and a second sign-in yields a
        // different token.
        assertTrue(first.matches("PluginPlatform\\.AuthLoginCallback: trues&[-0-9a-f]{36}"));
        assertNotEquals(first, lastMessage());
    }

    @Test
    public void operatorCodesNameTheOperator() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        sim.setLine1Number("18987654321");
        // 46011 checks the last code of its group; 310260 matches no case and gets the default
        // name.
        for (String[] operator : new String[][]{{"46001", "中国联通"}, {"46011", "中国电信"}, {"310260", "未知"}}) {
            sim.setSimOperator(operator[0]);
            activity.GetPhoneInfo();
            assertEquals("PluginPlatform.GetPhoneInfoCallback: trues&" + operator[1] + "&189****4321", lastMessage());
        }
    }

    @Test
    public void noSimNumberFailsAndSignInIsRefused() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.GetPhoneInfo();
        // With no line number set, phone info fails, and sign-in then reports falses with a
        // reason.
        assertEquals("PluginPlatform.GetPhoneInfoCallback: falses&未知&****", lastMessage());
        activity.AuthLogin();
        assertTrue(lastMessage().startsWith("PluginPlatform.AuthLoginCallback: falses&"));
    }

    @Test
    public void withoutPermissionOrPhoneInfoNothingSignsIn() {
        // Without READ_PHONE_STATE, AuthLogin sends nothing at all, while GetPhoneInfo still sends
        // exactly one failure message.
        activity.AuthLogin();
        assertTrue(Game.received().isEmpty());
        activity.GetPhoneInfo();
        assertEquals(Arrays.asList("PluginPlatform.GetPhoneInfoCallback: falses&未知&****"), Game.received());
    }
}
