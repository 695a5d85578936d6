/*
 * Logs under the H5Container tag or under a given tag. Debug messages appear only in debug builds;
 * errors are always logged.
 */
package cn.aldevia.h5container.common.utils;

import android.util.Log;

import cn.aldevia.h5container.BuildConfig;

public class LogUtil {
    private static final String TAG = "H5Container";

    public static void d(String message) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, message);
        }
    }

    public static void d(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
