/*
 * A transparent activity that asks Android for runtime permissions on behalf of one request,
 * hands the answer back to that request's listener and finishes.
 */
package com.JL.Application.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Only one request can be pending at a time: the listener is kept in a static field because it
 * cannot travel in the Intent, and a second requestPermission replaces the first listener.
 */
public final class PermissionActivity extends Activity {
    private static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";
    private static RequestListener sRequestListener;

    public static void requestPermission(Context context, String[] permissions, RequestListener requestListener) {
        sRequestListener = requestListener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 1 is never checked, and the grant results are ignored, because the listener
        // rechecks each permission itself once Android answers.
        requestPermissions(getIntent().getStringArrayExtra(KEY_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (sRequestListener != null) {
            sRequestListener.onRequestCallback();
            // Cleared after the call, so the request is reported only once and the activity stops
            // holding it.
            sRequestListener = null;
        }
        finish();
    }

    public interface RequestListener {
        void onRequestCallback();
    }
}
