/*
 * Thin wrappers over android.util.Log; the one-argument forms use the fixed tag, the two-argument
 * forms the caller's tag.
 */
package com.bravelin.client.util;

import android.util.Log;

/**
 * App log, tag "BraveLin".
 */
public class LogUtil {
    private static final String TAG = "BraveLin";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        // The throwable is passed too, so its stack trace is logged.
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
