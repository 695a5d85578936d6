package com.httplibrary.unit;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON conversion for the IM library and its callers; dates travel as "yyyy-MM-dd HH:mm:ss".
 */
public class GsonUtil {
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static Gson gson() {
        return GSON;
    }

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
