/*
 * Holds one shared Gson, built once with HTML escaping turned off, so characters such as < > & =
 * stay literal in the JSON it writes.
 */
package com.aldevia.device_manage.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 模块共用的 Gson
 */
public class GsonHelper {

    private static final GsonHelper INSTANCE = new GsonHelper();
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();

    public static GsonHelper getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return mGson;
    }
}
