/*
 * Entry point for building permission-related requests bound to one Source. The static block picks
 * the install and overlay factories once, when the class loads, based on the device's API level.
 * install and overlay hand the Source to those factories, while runtime wraps the same Source in a
 * new Runtime. The constructor is package-private, so instances are created inside this package.
 */
package com.JL.Application.permission;

import android.os.Build;

import com.JL.Application.permission.install.InstallRequest;
import com.JL.Application.permission.install.NRequestFactory;
import com.JL.Application.permission.install.ORequestFactory;
import com.JL.Application.permission.overlay.LRequestFactory;
import com.JL.Application.permission.overlay.MRequestFactory;
import com.JL.Application.permission.overlay.OverlayRequest;
import com.JL.Application.permission.runtime.PermissionRequest;
import com.JL.Application.permission.source.Source;

/**
 * <p>Basic information.</p>
 */
public class Options {

    private static final InstallRequestFactory INSTALL_REQUEST_FACTORY;
    private static final OverlayRequestFactory OVERLAY_REQUEST_FACTORY;

    static {
        // Android O and later use ORequestFactory for install requests, and earlier versions use
        // NRequestFactory. For overlay, M and later use MRequestFactory, and earlier versions use
        // LRequestFactory. The choice never changes after the class loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            INSTALL_REQUEST_FACTORY = new ORequestFactory();
        } else {
            INSTALL_REQUEST_FACTORY = new NRequestFactory();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            OVERLAY_REQUEST_FACTORY = new MRequestFactory();
        } else {
            OVERLAY_REQUEST_FACTORY = new LRequestFactory();
        }
    }

    private Source mSource;

    Options(Source source) {
        this.mSource = source;
    }

    /**
     * Formally request permissions.
     *
     * @param permissions need to be authorized the permissions.
     * @return {@link PermissionRequest}.
     * @deprecated Use {@link #runtime()} instead.
     */
    @Deprecated
    public PermissionRequest permission(String... permissions) {
        // Both deprecated overloads create a fresh runtime request and forward the permissions to
        // it.
        return runtime().permission(permissions);
    }

    /**
     * Formally request permissions.
     *
     * @param permissions need to be authorized the permissions.
     * @return {@link PermissionRequest}.
     * @deprecated Use {@link #runtime()} instead.
     */
    @Deprecated
    public PermissionRequest permission(String[]... permissions) {
        return runtime().permission(permissions);
    }

    /**
     * Formally request permissions.
     *
     * @return {@link com.JL.Application.permission.runtime.Runtime}.
     */
    public com.JL.Application.permission.runtime.Runtime runtime() {
        // A new Runtime is created on each call, so requests share no state through Options.
        return new com.JL.Application.permission.runtime.Runtime(mSource);
    }

    /**
     * Formally installers for installation applications.
     *
     * @return {@link InstallRequest}.
     */
    public InstallRequest install() {
        return INSTALL_REQUEST_FACTORY.create(mSource);
    }

    /**
     * Formally install permissions for permission.
     *
     * @return {@link OverlayRequest}.
     */
    public OverlayRequest overlay() {
        return OVERLAY_REQUEST_FACTORY.create(mSource);
    }

    /**
     * Lets each API-level variant build its own request from the shared Source.
     */
    public interface InstallRequestFactory {
        InstallRequest create(Source source);
    }

    public interface OverlayRequestFactory {
        OverlayRequest create(Source source);
    }
}
