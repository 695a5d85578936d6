/*
 * Shows short or long toasts with DeviceManagerConfig as the context, so callers need no context
 * of their own; getInstance returns one shared object.
 */
package com.aldevia.device_manage.utils;

import android.widget.Toast;

import com.aldevia.device_manage.DeviceManagerConfig;

/**
 * 模块内的短提示
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void shortToast(String text) {
        Toast.makeText(DeviceManagerConfig.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public void longToast(String text) {
        Toast.makeText(DeviceManagerConfig.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
