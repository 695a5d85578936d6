package com.aldevia.device_manage.utils;

public class SharedPreferencesUtil {

    public static void getInstance(String a) {
        
    }
}
