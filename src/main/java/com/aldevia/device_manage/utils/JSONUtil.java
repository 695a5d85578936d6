/*
 * Converts between objects and JSON with the shared Gson from GsonHelper. Both fromJson variants
 * return null for null input or malformed JSON rather than throwing, so callers must null-check;
 * the Type variant handles generic types such as lists.
 */
package com.aldevia.device_manage.utils;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * JSON 序列化；解析失败返回 null
 */
public class JSONUtil {

    public static String toJson(Object object) {
        return GsonHelper.getInstance().getGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null) return null;
        try {
            return GsonHelper.getInstance().getGson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null) return null;
        try {
            return GsonHelper.getInstance().getGson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
