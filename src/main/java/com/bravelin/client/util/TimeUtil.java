package com.bravelin.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's date strings for display. The server sends "yyyyMMddHHmmss" (or already
 * "yyyy-MM-dd HH:mm:ss"); what can't be read is shown as sent.
 */
public class TimeUtil {

    private static final String[] SERVER_FORMATS = {"yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static Date read(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : SERVER_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                if (time.trim().length() == pattern.replace("'", "").length()) {
                    return format.parse(time.trim());
                }
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String show(String time, String pattern) {
        Date date = read(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** "20240101093000" → "2024-01-01 09:30". */
    public static String parseDateTime(String time) {
        return show(time, "yyyy-MM-dd HH:mm");
    }

    /** "20240101093000" → "2024-01-01". */
    public static String getTimeAnOtherData2(String time) {
        return show(time, "yyyy-MM-dd");
    }
}
