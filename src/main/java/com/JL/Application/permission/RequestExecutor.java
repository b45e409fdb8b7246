package com.JL.Application.permission;

/**
 * <p>
 * Permission rebound custodians.
 */
public interface RequestExecutor {

    /**
     * After resumption and reapplying.
     */
    void execute();

    /**
     * After rejecting the rights, cancel the latter.
     */
    void cancel();
}
