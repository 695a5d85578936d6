package com.bravelin.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's date-time strings ("yyyy-MM-dd HH:mm:ss", or shorter) for the screens.
 * A text that parses in none of the forms is shown as it came.
 */
public class TimeUtil {

    private static final String[] FORMS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String form : FORMS) {
            try {
                return new SimpleDateFormat(form, Locale.CHINA).parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String format(String time, String form) {
        Date date = parse(time);
        return date == null ? (time == null ? "" : time) : new SimpleDateFormat(form, Locale.CHINA).format(date);
    }

    public static String dateTimeNow() {
        return new SimpleDateFormat(FORMS[0], Locale.CHINA).format(new Date());
    }

    public static String parseDateTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String parseDateTime2(String time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String getSimpleDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String getSimpleYMDate(String time) {
        return format(time, "yyyy年MM月dd日");
    }

    public static String getTime(String time) {
        return format(time, "HH:mm");
    }

    public static String getTimeGuaranteeDate(String time) {
        return format(time, "yyyy.MM.dd HH:mm");
    }

    public static String getTimeAnOtherData2(String time) {
        return format(time, "yyyy.MM.dd HH:mm");
    }

    public static String getMMDDTime(String time) {
        return format(time, "MM月dd日");
    }

    public static String getMonthAndDay2(String time) {
        return format(time, "MM-dd");
    }

    /** Relative description of a past time: 刚刚 / N分钟前 / N小时前 / the date. */
    public static String toEnglishDescTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return parseDateTime(time);
    }

    /** True when the second time is not earlier than the first; false when either does not parse. */
    public static boolean setTimeTowComparison(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        return a != null && b != null && !b.before(a);
    }
}
