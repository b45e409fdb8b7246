package com.JL.Application.permission;

import android.content.Context;

/**
 * <p>
 * Explain permissions.
 */
public interface Rationale<T> {

    /**
     * Strong tips access to the user's permissions.
     *
     * @param context   {@link Context}.
     * @param data      you want to operate permissions.
     * @param executor  represents the current request, you must execute {@link RequestExecutor#execute()} or {@link RequestExecutor#cancel()}, otherwise the permission will not be authorized.
     */
    void showRationale(Context context, T data, RequestExecutor executor);
}
