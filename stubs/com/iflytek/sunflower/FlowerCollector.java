/*
 * Stand-in for iFlytek's usage statistics (com.iflytek.sunflower), which no registry serves:
 * page and event calls are accepted and dropped.
 */
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
