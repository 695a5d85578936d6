/*
 * Room type converters that keep a list of strings as a JSON array in one text column, for example
 * ["a","b"], through a shared Gson instance. Null stays null both ways.
 */
package com.aldevia.device_manage.db.converter;

import androidx.room.TypeConverter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * 字符串列表与 JSON 字符串互转（Room 存储用）
 */
public class StringConverters {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static List<String> convertToList(String value) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, new TypeToken<List<String>>() {}.getType());
    }

    @TypeConverter
    public static String reconvertToString(List<String> value) {
        if (value == null) {
            return null;
        }
        return GSON.toJson(value);
    }
}
