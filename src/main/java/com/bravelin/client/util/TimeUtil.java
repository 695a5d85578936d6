package com.bravelin.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换: the server's dates ("yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss", "yyyy-MM-dd" ...)
 * into the forms the screens show. A date that can't be read is shown as it came.
 */
public class TimeUtil {

	private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyyMMddHHmmss",
			"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd", "yyyyMMdd", "yyyy/MM/dd"};

	public static Date parse(String time) {
		if (time == null) {
			return null;
		}
		String t = time.trim();
		for (String p : PATTERNS) {
			if (p.length() != t.length()) {
				continue;
			}
			try {
				SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
				f.setLenient(false);
				return f.parse(t);
			} catch (ParseException ignored) {
			}
		}
		if (t.matches("\\d{12,13}")) {
			return new Date(Long.parseLong(t));
		}
		return null;
	}

	private static String format(String time, String pattern) {
		Date d = parse(time);
		return d == null ? (time == null ? "" : time) : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
	}

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String dateTimeNow() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** yyyy-MM-dd HH:mm */
	public static String parseDateTime(String time) {
		return format(time, "yyyy-MM-dd HH:mm");
	}

	/** HH:mm */
	public static String parseDateTime2(String time) {
		return format(time, "HH:mm");
	}

	/** yyyy-MM-dd */
	public static String getSimpleDate(String time) {
		return format(time, "yyyy-MM-dd");
	}

	/** yyyy年MM月dd日 */
	public static String getSimpleYMDate(String time) {
		return format(time, "yyyy年MM月dd日");
	}

	/** MM月dd日 */
	public static String getMMDDTime(String time) {
		return format(time, "MM月dd日");
	}

	/** MM-dd */
	public static String getMonthAndDay2(String time) {
		return format(time, "MM-dd");
	}

	/** MM-dd HH:mm */
	public static String getTime(String time) {
		return format(time, "MM-dd HH:mm");
	}

	/** yyyy.MM.dd */
	public static String getTimeAnOtherData2(String time) {
		return format(time, "yyyy.MM.dd");
	}

	/** yyyy/MM/dd HH:mm */
	public static String getTimeGuaranteeDate(String time) {
		return format(time, "yyyy/MM/dd HH:mm");
	}

	/** MM/dd HH:mm */
	public static String toEnglishDescTime(String time) {
		return format(time, "MM/dd HH:mm");
	}

	/** true when the first time is not after the second (a time that can't be read counts as false). */
	public static boolean setTimeTowComparison(String first, String second) {
		Date a = parse(first), b = parse(second);
		return a != null && b != null && !a.after(b);
	}
}
