package com.aldevia.device_manage.utils;

public class GsonHelper {

    public static String getInstance() {
        return null;
    }
}
