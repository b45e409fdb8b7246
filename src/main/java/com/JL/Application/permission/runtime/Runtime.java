/*
 * Builds a runtime permission request for the Source it was given.
 */
package com.JL.Application.permission.runtime;

import com.JL.Application.permission.source.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Runtime {
    private final Source mSource;

    public Runtime(Source source) {
        this.mSource = source;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(mSource, permissions);
    }

    /**
     * The groups are joined into one request.
     */
    public PermissionRequest permission(String[]... groups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return permission(permissions.toArray(new String[0]));
    }
}
