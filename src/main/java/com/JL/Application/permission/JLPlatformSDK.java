/*
 * Wraps an AndPermission runtime request in a callback with three outcomes. init must be called
 * first, since every request and check uses the stored activity.
 */
package com.JL.Application.permission;

import android.app.Activity;

import com.JL.Application.permission.internal.RuntimeRationale;

import java.util.List;

public class JLPlatformSDK {
    private Activity mActivity;
    /**
     * 初始化
     */
    public boolean init(Activity context){
        mActivity=context;
        return true;
    }

    /**
     * 申请权限
     */
    public void requestPermission(String permission, final IQ1PermissionCallback iq1PermissionCallback){
        // The string is passed on as a single permission. A rationale is shown when needed, and
        // start begins the request.
        AndPermission.with(mActivity).runtime().permission(permission).rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                if (iq1PermissionCallback!=null){
                    iq1PermissionCallback.onGranted();
                }
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // A denial counts as permanent when AndPermission reports the denied permissions
                // as always denied; otherwise onDenied fires. A null callback means the result is
                // ignored.
                if (AndPermission.hasAlwaysDeniedPermission(mActivity, data)) {
                    if (iq1PermissionCallback!=null){
                        iq1PermissionCallback.onAlwaysDenied();
                    }
                } else {
                    if (iq1PermissionCallback!=null){
                        iq1PermissionCallback.onDenied();
                    }
                }
            }
        }).start();
    }

    /**
     * 是否有权限
     */
    public boolean hasPermission(String permission){
        return AndPermission.hasPermissions(mActivity,permission);
    }
}
