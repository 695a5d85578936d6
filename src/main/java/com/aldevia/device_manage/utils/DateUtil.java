package com.aldevia.device_manage.utils;

import java.util.Date;

public class DateUtil {
    public static String FORMAT_yyyy_MM_dd_HH_mm;
    public static String FORMAT_yyyy_MM_dd_HH_mm_ss;
    public static String FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z;
    public static String FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z;
    public static String dateFormatMD;
    public static String dateFormatYMD;
    public static String dateFormatYMD5;
    public static String dateFormatYMDHMofChinese;

    public static void compareDate(String a, String b, String c) {
        
    }

    public static void compare_date(String a, String b) {
        
    }

    public static void formatData(String a, long b) {
        
    }

    public static void formatDate(String a, String b, String c) {
        
    }

    public static void getCurrentDate(String a) {
        
    }

    public static void getStringByFormat(Date a, String b) {
        
    }

    public static void getStringByFormat(String a, String b, String c) {
        
    }

    public static void getTimeDistance(String a, String b) {
        
    }
}
