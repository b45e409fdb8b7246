/*
 * Receives one of three outcomes of a permission request: granted, denied, or permanently denied.
 */
package com.JL.Application.permission;

public interface IQ1PermissionCallback {

    /**
     * 授权成功
     */
    void onGranted();

    /**
     * 授权被拒绝
     */
    void onDenied();

    /**
     * 授权永久被拒绝
     */
    void onAlwaysDenied();
}
