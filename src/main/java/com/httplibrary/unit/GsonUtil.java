package com.httplibrary.unit;

import java.lang.reflect.Type;
import java.util.List;

import mylib.google.gson.Gson;

/**
 * JSON conversion for the IM library and its callers.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String objToString(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T jsonToObj(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> jsonToList(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
