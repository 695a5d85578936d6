/*
 * Reports whether a call comes within 2000 ms of the previous one, using one timestamp shared
 * across the whole process.
 */
package com.bravelin.client.model.util;

/**
 * 描述：获取是否已经连续点击
 */
public class NoDoubleClickUtils {

    private static final int SPACE_TIME = 2000;
    private static long lastClickTime;

    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    /**
     * 获取是否已经连续点击的状态
     * @return 是否已经连续点击
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean doubleClick;
        if (currentTime - lastClickTime <= SPACE_TIME) {
            doubleClick = true;
        } else {
            doubleClick = false;
        }
        // Updated on every call, so a series of taps 1500 ms apart is reported as double clicks
        // for as long as it runs.
        lastClickTime = currentTime;
        return doubleClick;
    }
}
