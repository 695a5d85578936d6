/*
 * Room type converters that keep a list of ledger device attributes in a single JSON text column,
 * using one shared Gson instance. A null value maps to null in each direction.
 */
package com.aldevia.device_manage.db.converter;

import androidx.room.TypeConverter;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * 台账设备属性列表与 JSON 字符串互转（Room 存储用）
 */
public class LedgerDeviceAttributesConverters {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static List<LedgerDevice.DeviceAttribute> convertToList(String value) {
        if (value == null) {
            return null;
        }
        // The TypeToken subclass carries the List<DeviceAttribute> type to Gson so each element
        // comes back as a DeviceAttribute; malformed JSON throws JsonSyntaxException.
        return GSON.fromJson(value, new TypeToken<List<LedgerDevice.DeviceAttribute>>() {}.getType());
    }

    @TypeConverter
    public static String reconvertToString(List<LedgerDevice.DeviceAttribute> value) {
        if (value == null) {
            return null;
        }
        return GSON.toJson(value);
    }
}
