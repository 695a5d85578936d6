/*
 * Room type converters that store meter readings, a map from device id string to Double, as a JSON
 * object through one shared Gson instance. Null maps to null both ways.
 */
package com.aldevia.device_manage.db.converter;

import androidx.room.TypeConverter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.Map;

/**
 * 抄表读数（设备 id → 读数）与 JSON 字符串互转
 */
public class RecordValueConverters {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static Map<String, Double> convertToMap(String value) {
        if (value == null) {
            return null;
        }
        // The TypeToken makes Gson produce Double values; with an untyped map, every JSON number
        // would still come back as Double, but the key and value types would not be checked.
        return GSON.fromJson(value, new TypeToken<Map<String, Double>>() {}.getType());
    }

    @TypeConverter
    public static String reconvertToString(Map<String, Double> value) {
        if (value == null) {
            return null;
        }
        // A Gson built with default settings throws on NaN or infinite readings when writing them.
        return GSON.toJson(value);
    }
}
