/*
 * A settings request that can register a callback for when the user comes back, and is then
 * started.
 */
package com.JL.Application.permission;

public interface Setting extends SettingService {

    /**
     * Re-callback after returning here.
     *
     * @param action {@link Action}.
     */
    Setting onComeback(Action action);

    /**
     * Implement settings.
     */
    void start();

    /**
     * A callback with no arguments, registered through onComeback.
     */
    interface Action {
        void onAction();
    }
}
