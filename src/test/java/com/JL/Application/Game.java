/*
 * Test helper: launches MainActivity as Android does and reads what the game received, as the
 * Unity stand-in logs it ("object.method: text").
 */
package com.JL.Application;

import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

final class Game {
    private static ActivityController<MainActivity> running;

    /**
     * agreed: a later launch, with the consent that a first launch stores. The previous test's
     * activity is paused first, so that its memory timer stops, and what it logged is cleared.
     */
    static ActivityController<MainActivity> launch(boolean agreed) {
        if (running != null) {
            running.pause();
            ShadowLog.clear();
        }
        if (agreed) {
            RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE)
                    .edit().putInt("agreement", 1).commit();
        }
        running = Robolectric.buildActivity(MainActivity.class).setup();
        return running;
    }

    static List<String> received() {
        ShadowLooper.idleMainLooper();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
