/*
 * Formats chat message timestamps for display with Chinese period words. showMessageTime decides
 * whether a message needs a time label at all by comparing it with the previous message. showTime
 * picks a format from how the message date relates to the current time, corrected by the IM
 * client's calibration offset.
 */
package com.bravelin.client.ui.enjoylinkim.utils;

import com.pelvetra.imlibrary.service.ImGhomeIMClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ShowTimeUtils {

    /**
     * A null current date gives no label, and a null previous date always gives one.
     */
    public static String showMessageTime(Date currentTimeDate, Date preTimeDate) {
        if (currentTimeDate == null) {
            return "";
        } else if (preTimeDate == null) {
            return ShowTimeUtils.showTime(currentTimeDate);
        } else {
            long cTime = currentTimeDate.getTime();
            long preTime = preTimeDate.getTime();
            // The gap is in whole seconds, and under 80 no label is shown. For example, 12:00:00
            // followed by 12:01:19 is 79 s and gives empty, while 12:01:20 is 80 s and gives a
            // label. A previous date later than the current one makes the span negative, which
            // also hides the label.
            long span = (cTime - preTime) / 1000;
            if (span < 80) {
                return "";
            } else {
                return ShowTimeUtils.showTime(currentTimeDate);
            }
        }
    }

    private static String showTime(Date date) {
        Calendar messageCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        messageCalendar.setTime(date);
        // Now is the device time plus ImGhomeIMClient.CalibrationTime, so every comparison below
        // follows the corrected clock.
        nowCalendar.setTime(new Date((new Date()).getTime() + ImGhomeIMClient.CalibrationTime));
        if (messageCalendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR)) {
            return formatDate(date, "yyyy-MM-dd HH:mm");
        } else if (messageCalendar.get(Calendar.MONTH) != nowCalendar.get(Calendar.MONTH)) {
            return formatDate(date, "MM-dd HH:mm");
        } else if (messageCalendar.get(Calendar.DAY_OF_MONTH) != nowCalendar.get(Calendar.DAY_OF_MONTH)) {
            return formatDate(date, "MM-dd HH:mm");
        } else if (messageCalendar.get(Calendar.HOUR_OF_DAY) >= 0 && messageCalendar.get(Calendar.HOUR_OF_DAY) < 6) {
            return "凌晨 " + formatDate(date, "HH:mm");
        } else if (messageCalendar.get(Calendar.HOUR_OF_DAY) >= 6 && messageCalendar.get(Calendar.HOUR_OF_DAY) < 12) {
            return "上午 " + formatDate(date, "HH:mm");
        } else if (messageCalendar.get(Calendar.HOUR_OF_DAY) >= 12 && messageCalendar.get(Calendar.HOUR_OF_DAY) < 13) {
            return "中午 " + formatDate(date, "HH:mm");
        } else if (messageCalendar.get(Calendar.HOUR_OF_DAY) >= 13 && messageCalendar.get(Calendar.HOUR_OF_DAY) < 18) {
            return "下午 " + formatDate(date, "HH:mm");
        } else if (messageCalendar.get(Calendar.HOUR_OF_DAY) >= 18) {
            return "晚上 " + formatDate(date, "HH:mm");
        } else {
            return formatDate(date, "yyyy-MM-dd HH:mm");
        }
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.PRC);
        return sf.format(date);
    }

}
