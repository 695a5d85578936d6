package com.aldevia.device_manage.utils;

public class ViewUtil {

    public static void hideCenterText(String a) {
        
    }
}
