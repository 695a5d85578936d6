/*
 * Static JSON helpers that hand both directions to the Gson from GsonHelper.getInstance(), so
 * network code shares its settings.
 */
package com.aldevia.device_manage.network.utils;

import com.aldevia.device_manage.utils.GsonHelper;

/**
 * 网络层 JSON 序列化
 */
public class GsonUtils {

    public static <T> T fromJson(String json, Class<T> cls) {
        return GsonHelper.getInstance().getGson().fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GsonHelper.getInstance().getGson().toJson(object);
    }
}
