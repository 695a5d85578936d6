/*
 * Static helpers that format the current time or a given Date or Calendar into fixed patterns,
 * parse strings such as "yyyy-MM-dd HH:mm:ss" back, and turn the gap between two times into
 * day/hour/minute counts or Chinese relative labels. Most methods take a locale-default
 * SimpleDateFormat from a factory and then replace its pattern with applyPattern; getDateTime,
 * getCurDateString and getDate(Date) keep the factory's style. countTimeVal feeds getCountTime and
 * getTopicCountTime, getWeekDay feeds both task-list date methods, and getTimeStamp feeds both
 * compareTimeLessThan methods. Each method that parses catches the failure and returns a fallback
 * (zeros, null, false, "0" or the current Date) instead of throwing.
 */
package com.bravelin.client.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {
	/**
	 * Builds a 14-digit stamp with no separators; compareTimeLessThan24 and compareTimeLessThan2
	 * parse it back with the same pattern.
	 */
	public static String getTimeStamp() { 
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
		sdf.applyPattern("yyyyMMddHHmmss");
		Date date = new Date(System.currentTimeMillis());
		return sdf.format(date);
	}

	public static String getHeadTimeStamp() {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
		sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		return sdf.format(date);
	}

	public static String getDateStamp() {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
		sdf.applyPattern("yyyy/MM/dd");
		Date date = new Date(System.currentTimeMillis());
		return sdf.format(date);
	}

	public static String getDateStr() {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
		sdf.applyPattern("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		return sdf.format(date);
	}

	/**
	 * The caller's pattern goes straight to applyPattern, so an invalid one throws
	 * IllegalArgumentException out of this method, while getCustomerDate catches it and returns
	 * "".
	 */
	public static String getDateStr(String format) {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
		sdf.applyPattern(format);
		Date date = new Date(System.currentTimeMillis());
		return sdf.format(date);
	}

	/**
	 * 获取几天前的日期
	 */
	public static String getPastDate(int past) {
		Calendar calendar = Calendar.getInstance();
		// Lenient Calendar arithmetic lets the day-of-year go below 1: with past = 3 on
		// day-of-year 2 it is set to -1, which rolls back into the previous year.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
		Date today = calendar.getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String result = format.format(today);
		Log.e(null, result);
		return result;
	}

	/**
	 * No applyPattern call, so the output follows the device locale's default date-time style.
	 */
	public static String getDateTime() {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
		Date date = new Date(System.currentTimeMillis());
		return sdf.format(date);
	}

	public static String getCurDateString() {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
		Date date = new Date(System.currentTimeMillis());
		return sdf.format(date);
	}

	public static String getDate(Date date) {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
		return sdf.format(date);
	}

	public static Date getDate(String dateStr) {
	    try{
		// A string with only a date part, or any other shape, fails to parse and ends in the
		// current-time fallback below.
		SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
		
		dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
		Date date = dateFormat.parse(dateStr);
		return date;
	    }catch (Exception e) {
		e.printStackTrace();
	    }
	    // A parse failure is reported as "now", so callers cannot tell it from a genuine current
	    // timestamp.
	    return new Date();
	}

	public static String getCustomerDate(String format) {
		try {
			Date currentTime = new Date(System.currentTimeMillis());
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			String dateString = formatter.format(currentTime);
			return dateString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static boolean isSameDay(Date date1, Date date2) {
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		calendar1.setTime(date1);
		calendar2.setTime(date2);
		// Matching both year and day-of-year in the default time zone means the same calendar day,
		// whatever the time of day.
		return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
	}

	public static boolean isToday(Date date) {
		Date today = new Date(System.currentTimeMillis());
		return isSameDay(date, today);
	}

	public static String toHomeTaskListDateString(Date date) {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
		// The trailing spaces separate the date from the weekday label appended after it.
		sdf.applyPattern("yyyy年M月d日    ");
		return sdf.format(date) + getWeekDay(date);
	}

	public static String toTaskListDateString(Date date) {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
		sdf.applyPattern(" yyyy.MM.dd");
		String dateDesc = sdf.format(date);
		// The weekday comes first here; the pattern's leading space separates it from the date.
		return getWeekDay(date) + dateDesc;
	}

	public static Date getTheDate(int dif) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// add, unlike a raw set, carries across month and year boundaries: dif = -1 on the first
		// of a month gives the last day of the previous month.
		calendar.add(Calendar.DATE, dif);
		Date theDate = calendar.getTime();
		return theDate;
	}

	public static String getWeekDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String weekDayDesc = null;
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday as 1 through Saturday as 7, so the cases map straight to those
		// labels; the default leaves the result null.
		switch (weekDay) {
		case 1:
			weekDayDesc = "周日";
			break;
		case 2:
			weekDayDesc = "周一";
			break;
		case 3:
			weekDayDesc = "周二";
			break;
		case 4:
			weekDayDesc = "周三";
			break;
		case 5:
			weekDayDesc = "周四";
			break;
		case 6:
			weekDayDesc = "周五";
			break;
		case 7:
			weekDayDesc = "周六";
			break;
		default:
			break;
		}
		return weekDayDesc;
	}

	public static String toHomeTaskListTimeString(Date time) {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getTimeInstance();
		sdf.applyPattern("HH:mm");
		return sdf.format(time);
	}

	public static String toTaskDetailTimeString(Date start, Date end) {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getTimeInstance();
		StringBuffer sb = new StringBuffer();
		// One formatter is reused, first with the date pattern for start only, then with the clock
		// pattern for both ends, so the date of end is never shown.
		sdf.applyPattern("yyyy年M月d日    ");
		sb.append(sdf.format(start)).append(" ");
		sdf.applyPattern("HH:mm");
		sb.append(sdf.format(start) + "-" + sdf.format(end));
		return sb.toString();
	}

	public static long[] countTimeVal(String st, String et) {
		long day = 0;
		long hour = 0;
		long min = 0;
		long sec = 0;
		long[] l = new long[4];

		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date begin;
		try {
			begin = dfs.parse(st);

			Date end = dfs.parse(et);

			// The difference is st minus et, so a st earlier than et gives a negative count, and
			// Java's % keeps that sign in every field below.
			long between = (begin.getTime() - end.getTime()) / 1000;// 除以1000是为了转换成秒

			// Example: between = 90061 seconds gives day 1, hour 3661 / 3600 = 1, min 61 / 60 = 1,
			// sec 1.
			day = between / (24 * 3600);
			hour = between % (24 * 3600) / 3600;
			min = between % 3600 / 60;
			sec = between % 60;
			l[0] = day;
			l[1] = hour;
			l[2] = min;
			l[3] = sec;

		} catch (Exception e) {

		}

		// On a parse failure all four fields stay 0.
		return l;
	}

	/*
	 * 获取当前月份
	 */
	public static int getCurMonthNum() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.MONTH) + 1;
	}

	/*
	 * 获取当前月的天数
	 */
	public static int getDayCountOfCurMonth() {
		Calendar c = Calendar.getInstance();
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	// 根据yyyy-MM形式，取得yyyy
	public static String getYearFromYM(String date) {
		// A string without '-' makes indexOf return -1, and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		return date.substring(0, date.indexOf("-"));
	}

	// 根据yyyy-MM形式，取得MM
	public static String getMonthFromYM(String date) {
		// Without '-', indexOf + 1 is 0 and the whole string is returned.
		return date.substring(date.indexOf("-") + 1, date.length());
	}

	// get yyyy-MM
	public static String getYearMonth(Calendar c) {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getTimeInstance();
		sdf.applyPattern("yyyy-MM");
		return sdf.format(c.getTime());
	}

	// get yyyy-MM-dd HH:mm:ss
	public static String toString(Calendar c) {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getTimeInstance();
		sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
		return sdf.format(c.getTime());
	}

	/**
	 * Returns null when otherDate does not match fromDateformat.
	 */
	public static String formatOtherDate(String otherDate, String fromDateformat, String toDateformat) {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getTimeInstance();
		sdf.applyPattern(fromDateformat);
		SimpleDateFormat formatter = new SimpleDateFormat(toDateformat);
		String dateString = null;
		try {
			Date date = sdf.parse(otherDate);
			dateString = formatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dateString;
	}

	public static int getDayValue(String time) {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getTimeInstance();

		sdf.applyPattern("yyyy-MM-dd HH:mm:ss");

		int day = 0;

		try {
			Date lastTime = sdf.parse(time);
			Calendar lastCalendar = Calendar.getInstance();

			lastCalendar.setTime(lastTime);
			// Day of month, 1 to 31, or 0 when parsing fails.
			day = lastCalendar.get(Calendar.DAY_OF_MONTH);

		} catch (Exception e) {

			e.printStackTrace();
		}

		return day;

	}

	// 取得yyyy-MM-dd HH:mm:ss格式的时间的date部分
	public static String getDatePart(String time) {
		// Without a space this throws StringIndexOutOfBoundsException; getTimePart below instead
		// returns the whole string.
		return time.substring(0, time.indexOf(" "));
	}

	// 取得yyyy-MM-dd HH:mm:ss格式的time部分
	public static String getTimePart(String time) {
		return time.substring(time.indexOf(" ") + 1, time.length());
	}

	public static String getCountTime(String beginTime, String endTime) {
		long[] time = countTimeVal(beginTime, endTime);
		if (time == null)
			return "";

		// The largest positive unit wins; all-zero or negative fields fall through to "1分钟前".
		if (time[0] > 0)
			return time[0] + "天前";
		else if (time[1] > 0)
			return time[1] + "小时前";
		else if (time[2] > 0)
			return time[2] + "分钟前";
		else if (time[3] > 0)
			return time[3] + "秒前";

		else
			return "1分钟前";
	}

	public static String getTopicCountTime(String beginTime, String endTime) {
		long[] time = countTimeVal(beginTime, endTime);
		if (time == null)
			return "";

		// endTime is sliced by position, assuming yyyy-MM-dd: indexes 5–6 give the month and 8–9
		// the day.
		if (time[0] > 1) // 超过一天显示日期
			return endTime.substring(5, 7) + "月" + endTime.substring(8, 10) + "日";
		else if (time[0] == 1)
			return "昨天";// 昨天
		else if (time[0] == 0 && time[1] > 0)
			return time[1] + "小时前";// 大于1小时显示小时
		else if (time[0] == 0 && time[1] == 0 && time[2] > 0)
			return time[2] + "分钟前";

		else
			return "1分钟前";
	}

	/**
	 * 将分钟数转换为xx天xxx小时xx分钟形式的时间
	 */
	public static String getFormatCountTime(int minutes) {
		StringBuffer sb = new StringBuffer();
		// Example: 1500 minutes gives day 1, leaving 60, so hour 1 and 0 minutes: "1天1小时0分钟".
		int day = minutes / (24 * 60);
		minutes -= day * 24 * 60;
		int hour = minutes / 60;
		minutes -= hour * 60;
		return sb.append(day + "天").append(hour + "小时").append(minutes + "分钟").toString();
	}

	public static boolean compareTimeLessThan24(String stime) {

		SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMddHHmmss");
		Date begin;
		try {
			begin = dfs.parse(stime);
			// Re-parsing the stamp rather than using the clock directly truncates now to whole
			// seconds, matching stime's precision.
			Date end = dfs.parse(getTimeStamp());
			// True when stime is at most 24 hours before now or lies in the future; the
			// millisecond product 86,400,000 fits in an int.
			if (begin.getTime() + 1000 * 60 * 60 * 24 >= end.getTime()) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;

	}
	
	public static boolean compareTimeLessThan2(String stime) {

		SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMddHHmmss");
		Date begin;
		try {
			begin = dfs.parse(stime);
			Date end = dfs.parse(getTimeStamp());
			// Same test with a 2-hour window of 7,200,000 ms.
			if (begin.getTime() + 1000 * 60 * 60 * 2 >= end.getTime()) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;

	}

	public static boolean isEffectiveTimePeriod(int beginHour, int endHour) {
		Calendar cal = Calendar.getInstance();
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		LogUtil.e("currentHour:" + currentHour);
		// Example: beginHour 22 and endHour 6 give true for hours 22–23 and 0–5, false for 6–21.
		if (currentHour >= beginHour || currentHour < endHour) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean compareTwoDate(String before, String after) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = null;
		Date date2 = null;
		try {
			date1 = sdf.parse(before);
			date2 = sdf.parse(after);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		// Strictly earlier: equal dates or a parse failure give false.
		return date1.before(date2);
	}

	/**
	 * One formatter is shared by every call to diffTwoDateAtLeaseHalfHour.
	 */
	private static SimpleDateFormat diffTwoDateAtLeaseHalfHourSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static String diffTwoDateAtLeaseHalfHour(String before, String after) {
		String result = "0";
		try {
			Date beforeData = diffTwoDateAtLeaseHalfHourSdf.parse(before);
			Date afterDate = diffTwoDateAtLeaseHalfHourSdf.parse(after);
			long diff = (afterDate.getTime() - beforeData.getTime()) / 1000;
			int hour = (int) (diff / 3600);

			// 不足整小时的剩余分钟数
			int min = (int) (diff % 3600 / 60);

			// Example: a gap of 6300 s gives hour 1 and min 45, so "1.5"; a gap of 5400 s gives 30
			// minutes, also "1.5"; 29 minutes keeps "1".
			if (min < 30) {
				result = String.valueOf(hour);

			} else {
				result = hour + ".5";
			}

			return result;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
