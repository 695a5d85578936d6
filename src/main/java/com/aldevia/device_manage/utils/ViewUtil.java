/*
 * Turns a null text into an empty string for display.
 */
package com.aldevia.device_manage.utils;

/**
 * 列表文字显示
 */
public class ViewUtil {

    /**
     * 属性名为空时显示空串
     */
    public static String hideCenterText(String text) {
        return text == null ? "" : text;
    }
}
