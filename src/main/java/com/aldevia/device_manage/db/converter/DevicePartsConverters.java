/*
 * Room type converters that store a list of ledger device parts as one JSON text column through a
 * shared Gson instance, and parse it back on read. A null column and a null list map to each
 * other.
 */
package com.aldevia.device_manage.db.converter;

import androidx.room.TypeConverter;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * 设备部件列表与 JSON 字符串互转（Room 存储用）
 */
public class DevicePartsConverters {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static List<LedgerDevice.DevicePart> convertToList(String value) {
        if (value == null) {
            return null;
        }
        // The anonymous TypeToken keeps the element type at runtime, so Gson builds DevicePart
        // objects instead of generic maps; malformed JSON throws JsonSyntaxException.
        return GSON.fromJson(value, new TypeToken<List<LedgerDevice.DevicePart>>() {}.getType());
    }

    @TypeConverter
    public static String reconvertToString(List<LedgerDevice.DevicePart> value) {
        if (value == null) {
            return null;
        }
        return GSON.toJson(value);
    }
}
