package com.JL.Application.permission;

/**
 * <p>
 * It can be called back when the permission is applied for.
 */
public interface Action<T> {

    /**
     * callback object.
     *
     * @param data {@link T}.
     */
    void onAction(T data);
}
