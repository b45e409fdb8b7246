/*
 * Entry point of the permission requests: with binds Options to an activity, and the two checks
 * ask Android whether permissions are held and whether a refusal is final.
 */
package com.JL.Application.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.JL.Application.permission.source.Source;

import java.util.List;

public class AndPermission {

    public static Options with(Activity activity) {
        return new Options(new Source(activity));
    }

    /**
     * True only when every one of the permissions is held.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A denied permission is refused for good once Android no longer asks for a rationale for it.
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
