package com.aldevia.device_manage.utils;

import android.content.Context;
import com.aldevia.device_manage.constant.Constant;

public class PrefUtil {

    public static void clear(Context a, Class<Constant> b, String c, String[] d) {
        
    }

    public static void getIntValue(Context a, String b, int c) {
        
    }

    public static void getStringValue(Context a, String b, String c) {
        
    }

    public static void setIntValue(Context a, String b, int c) {
        
    }

    public static void setLongValue(Context a, String b, long c) {
        
    }

    public static void setStringValue(Context a, String b, String c) {
        
    }
}
