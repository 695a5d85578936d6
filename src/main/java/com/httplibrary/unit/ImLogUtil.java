package com.httplibrary.unit;

import android.util.Log;

/**
 * Log output of the IM library, written only when ImCommonLibConfig.isDebug is on.
 */
public class ImLogUtil {
    private static final String TAG = "GhomeIM";

    public static void e(String msg) {
        if (ImCommonLibConfig.isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (ImCommonLibConfig.isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
