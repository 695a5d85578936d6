package com.bravelin.client.util;

/**
 * Guards against double taps: isFastClick() answers true when at least MIN_DELAY_TIME has passed
 * since the last call that answered true (the action may go on), false for a repeated tap.
 */
public class ClickUtils {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
