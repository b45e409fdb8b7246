/*
 * One runtime permission request. start grants at once when everything is held; otherwise, when
 * Android says a rationale is due for a missing permission and a rationale was given, it is shown
 * first, and its execute asks Android while its cancel reports the missing ones as denied; else
 * Android is asked at once. After Android answers, onGranted gets all the permissions when all are
 * held, else onDenied gets the ones still missing.
 */
package com.JL.Application.permission.runtime;

import android.app.Activity;

import com.JL.Application.permission.Action;
import com.JL.Application.permission.AndPermission;
import com.JL.Application.permission.PermissionActivity;
import com.JL.Application.permission.Rationale;
import com.JL.Application.permission.RequestExecutor;
import com.JL.Application.permission.source.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest implements RequestExecutor, PermissionActivity.RequestListener {
    private final Source mSource;
    private final String[] mPermissions;
    private Rationale<List<String>> mRationale;
    private Action<List<String>> mGranted;
    private Action<List<String>> mDenied;

    PermissionRequest(Source source, String[] permissions) {
        this.mSource = source;
        this.mPermissions = permissions;
    }

    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        this.mRationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.mGranted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.mDenied = denied;
        return this;
    }

    public void start() {
        Activity activity = mSource.getActivity();
        List<String> rationalePermissions = new ArrayList<>();
        List<String> deniedPermissions = getDeniedPermissions();
        for (String permission : deniedPermissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                rationalePermissions.add(permission);
            }
        }
        if (deniedPermissions.isEmpty()) {
            onRequestCallback();
        } else if (!rationalePermissions.isEmpty() && mRationale != null) {
            mRationale.showRationale(activity, rationalePermissions, this);
        } else {
            execute();
        }
    }

    @Override
    public void execute() {
        PermissionActivity.requestPermission(mSource.getActivity(), mPermissions, this);
    }

    @Override
    public void cancel() {
        onRequestCallback();
    }

    @Override
    public void onRequestCallback() {
        List<String> deniedPermissions = getDeniedPermissions();
        if (deniedPermissions.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(Arrays.asList(mPermissions));
            }
        } else if (mDenied != null) {
            mDenied.onAction(deniedPermissions);
        }
    }

    private List<String> getDeniedPermissions() {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!AndPermission.hasPermissions(mSource.getActivity(), permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }
}
