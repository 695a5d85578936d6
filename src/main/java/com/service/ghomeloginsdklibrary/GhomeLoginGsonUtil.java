/*
 * Serialises any object to a JSON string with a new Gson each call.
 */
package com.service.ghomeloginsdklibrary;

import com.google.gson.Gson;

public class GhomeLoginGsonUtil {
    public static String objToString(Object object) {
        return new Gson().toJson(object);
    }
}
