package com.aldevia.device_manage.utils;

public class CacheHelper {

    public static String getInstance() {
        return null;
    }
}
