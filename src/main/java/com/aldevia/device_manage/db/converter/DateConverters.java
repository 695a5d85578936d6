/*
 * Room type converters that store a Date as its millisecond epoch timestamp and rebuild it on
 * read, with null passing through unchanged in both directions.
 */
package com.aldevia.device_manage.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * 日期与时间戳（毫秒）互转（Room 存储用）
 */
public class DateConverters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
