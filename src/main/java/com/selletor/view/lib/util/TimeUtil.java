package com.selletor.view.lib.util;

import java.util.Calendar;

/** Date helpers of the wheel pickers. */
public class TimeUtil {

    /** Whether the day dayOffset days from today is a Saturday or Sunday. */
    public static boolean isWeekend(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }
}
