/*
 * Formats, converts and compares date strings. Every method goes through format, which builds a
 * fresh SimpleDateFormat for the pattern. The parsing methods return null or 0 when input is empty
 * or cannot be parsed instead of throwing.
 */
package com.aldevia.device_manage.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 日期格式化与比较
 */
public class DateUtil {
    /**
     * Patterns ending in the literal 'Z' are read and written in UTC; all others use the device's
     * default time zone.
     */
    public static final String FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z = "yyyy-MM-dd'T'HH:mm:ss.SS'Z'";
    public static final String FORMAT_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMD5 = "yyyy.MM.dd";
    public static final String dateFormatMD = "MM.dd";
    public static final String dateFormatYMDHMofChinese = "yyyy年MM月dd日 HH:mm";

    private static SimpleDateFormat format(String pattern) {
        // A new instance per call because SimpleDateFormat is not thread-safe; Locale.CHINA keeps
        // output independent of the device language.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        if (pattern.endsWith("'Z'")) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format;
    }

    public static String getStringByFormat(Date date, String pattern) {
        return date == null ? null : format(pattern).format(date);
    }

    /**
     * 把 fromPattern 格式的时间串转成 toPattern 格式；为空或格式不符时返回 null
     */
    public static String getStringByFormat(String date, String fromPattern, String toPattern) {
        if (TextUtils.isEmpty(date)) return null;
        try {
            return format(toPattern).format(format(fromPattern).parse(date));
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(String date, String fromPattern, String toPattern) {
        return getStringByFormat(date, fromPattern, toPattern);
    }

    /**
     * timeMillis is milliseconds since the epoch, as Date expects.
     */
    public static String formatData(String pattern, long timeMillis) {
        return format(pattern).format(new Date(timeMillis));
    }

    public static String getCurrentDate(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * 比较两个同格式的日期：first 晚于 second 返回 1，早于返回 -1，相同或无法解析返回 0
     */
    public static int compareDate(String first, String second, String pattern) {
        try {
            Date d1 = format(pattern).parse(first);
            Date d2 = format(pattern).parse(second);
            // signum turns any compareTo result into -1, 0 or 1. Any exception, including a null
            // argument or text not matching the pattern, yields 0, the same as equal dates.
            return Integer.signum(d1.compareTo(d2));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 比较两个 yyyy-MM-dd HH:mm:ss 时间：first 晚于 second 返回 1，早于返回 -1，相同或无法解析返回 0
     */
    public static int compare_date(String first, String second) {
        return compareDate(first, second, FORMAT_yyyy_MM_dd_HH_mm_ss);
    }

    /**
     * 两个 yyyy-MM-dd 日期相差的天数
     */
    public static long getTimeDistance(String start, String end) {
        try {
            Date d1 = format(dateFormatYMD).parse(start);
            Date d2 = format(dateFormatYMD).parse(end);
            // The difference is cut to whole 24-hour days: dates three days apart give 3, and an
            // end before the start gives a negative count.
            return TimeUnit.MILLISECONDS.toDays(d2.getTime() - d1.getTime());
        } catch (Exception e) {
            return 0;
        }
    }
}
