/*
 * Offers the d, v, w, i and e calls of android.util.Log, but every body is empty, so calls through
 * this class write nothing.
 */
package com.fenretra.heartwish.utils;

public class Logger {
    private static final boolean LOG_ENABLE = false;

    public static void d(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }
}
