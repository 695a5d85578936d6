/*
 * Room type converters that store one ledger device base-info object, not a list, as JSON text
 * through a shared Gson instance. Null maps to null both ways.
 */
package com.aldevia.device_manage.db.converter;

import androidx.room.TypeConverter;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.google.gson.Gson;

/**
 * 台账设备基础信息与 JSON 字符串互转（Room 存储用）
 */
public class LedgerDeviceBaseInfoConverters {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static LedgerDevice.DeviceBaseInfo convertToList(String value) {
        if (value == null) {
            return null;
        }
        // A plain class literal is enough here because the target type is not generic.
        return GSON.fromJson(value, LedgerDevice.DeviceBaseInfo.class);
    }

    @TypeConverter
    public static String reconvertToString(LedgerDevice.DeviceBaseInfo value) {
        if (value == null) {
            return null;
        }
        return GSON.toJson(value);
    }
}
