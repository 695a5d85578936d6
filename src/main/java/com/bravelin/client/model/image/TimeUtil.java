/*
 * Thin wrappers: the current epoch milliseconds as decimal text, and two formatters that forward
 * to com.bravelin.client.util.TimeUtil.
 */
package com.bravelin.client.model.image;

/**
 * 时间工具
 */
public class TimeUtil {

    /** 当前时间戳（毫秒），用于生成上传文件名 */
    public static String getTimeStame() {
        // Two calls within the same millisecond return the same text.
        return String.valueOf(System.currentTimeMillis());
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String dateTimeNow() {
        return com.bravelin.client.util.TimeUtil.dateTimeNow();
    }

    /** MM月dd日 */
    public static String toChinestTime(String time) {
        return com.bravelin.client.util.TimeUtil.getMMDDTime(time);
    }
}
