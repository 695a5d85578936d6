package com.renmerix.util;

import android.util.Log;

/**
 * Log output of the IM socket layer, switched by ImSocketUtil.setPrintLog.
 */
public class ImWebLogUtil {
    public static boolean isDebug = true;

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e("ImWebSocket", String.valueOf(msg));
        }
    }
}
