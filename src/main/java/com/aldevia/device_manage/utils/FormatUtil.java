package com.aldevia.device_manage.utils;

public class FormatUtil {

    public static void containBlank(String a) {
        
    }

    public static void containLetter(String a) {
        
    }

    public static void isBase64(String a) {
        
    }

    public static void valueWithoutEpsilon(double a) {
        
    }
}
