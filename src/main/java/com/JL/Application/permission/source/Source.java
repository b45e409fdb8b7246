/*
 * The activity a permission request runs in; Options and Runtime hand it on to the request.
 */
package com.JL.Application.permission.source;

import android.app.Activity;

public class Source {
    private final Activity mActivity;

    public Source(Activity activity) {
        this.mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
