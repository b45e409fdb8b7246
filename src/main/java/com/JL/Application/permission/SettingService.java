/*
 * A deprecated pair of actions to continue or cancel after a settings step. The int overload of
 * execute takes an extra type value.
 */
package com.JL.Application.permission;

/**
 * <p>
 * Binding the life cycle of the Activity. After finishing the operation, destroy itself.
 */
@Deprecated
public interface SettingService {

    /**
     * After rejecting the rights, cancel the latter.
     */
    @Deprecated
    void cancel();

    /**
     * After resumption and reapplying.
     */
    @Deprecated
    void execute();

    @Deprecated
    void execute(int type);
}
