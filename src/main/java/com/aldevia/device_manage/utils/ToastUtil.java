package com.aldevia.device_manage.utils;

public class ToastUtil {

    public static String getInstance() {
        return null;
    }
}
