/*
 * Maps resource names to ids, with each getter passing its resource type to get.
 */
package com.JL.Application.permission;

/**
 * Description: resource util
 */
public final class ResUtils {

    public static int getId(String name) {
        return get(name, "id");
    }

    public static int getStyle(String name) {
        return get(name, "style");
    }

    public static int getString(String name) {
        return get(name, "string");
    }

    public static int getLayout(String name) {
        return get(name, "layout");
    }

    public static int getDrawable(String name) {
        return get(name, "drawable");
    }

    public static int getColor(String name) {
        return get(name, "color");
    }

    /**
     * Ignores both the name and the type and returns 1 for every lookup, so all getters give the
     * same value.
     */
    private static int get(String name, String defType) {
        return 1;
    }
}
