/*
 * Tells the game whether the screen has a notch, read from the display's cutout (Android 10 and
 * later), and the size of its first bounding rect.
 */
package com.JL.Application;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowManager;

import java.util.List;

public class HasNotchInScreen {

    public static boolean hasNotchInScreen(Context context) {
        return getNotchRect(context) != null;
    }

    /**
     * {width, height} of the notch, {0, 0} when there is none.
     */
    public static int[] GetNotchSize(Context context) {
        Rect rect = getNotchRect(context);
        if (rect == null) {
            return new int[]{0, 0};
        }
        return new int[]{rect.width(), rect.height()};
    }

    private static Rect getNotchRect(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayCutout cutout = windowManager.getDefaultDisplay().getCutout();
        if (cutout == null) {
            return null;
        }
        List<Rect> rects = cutout.getBoundingRects();
        return rects.isEmpty() ? null : rects.get(0);
    }
}
