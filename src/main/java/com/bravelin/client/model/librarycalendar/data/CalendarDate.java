package com.bravelin.client.model.librarycalendar.data;

/**
 * One cell of the month grid: its solar date, whether it belongs to the month shown (the grid pads
 * with days of the months around it) and whether it is today or earlier.
 */
public class CalendarDate {
    private final boolean isInThisMonth;
    private final boolean isSmallToDay;
    private final Solar solar;

    public CalendarDate(boolean isInThisMonth, boolean isSmallToDay, Solar solar) {
        this.isInThisMonth = isInThisMonth;
        this.isSmallToDay = isSmallToDay;
        this.solar = solar;
    }

    public boolean isInThisMonth() {
        return isInThisMonth;
    }

    public boolean isSmallToDay() {
        return isSmallToDay;
    }

    public Solar getSolar() {
        return solar;
    }

    /** A solar (Gregorian) date; the month counts from 1. */
    public static class Solar {
        public int solarYear;
        public int solarMonth;
        public int solarDay;

        public Solar(int solarYear, int solarMonth, int solarDay) {
            this.solarYear = solarYear;
            this.solarMonth = solarMonth;
            this.solarDay = solarDay;
        }
    }
}
