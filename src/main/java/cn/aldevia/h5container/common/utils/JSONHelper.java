package cn.aldevia.h5container.common.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON to and from the models the pages send (null for text that does not parse). */
public class JSONHelper {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            LogUtil.e("fromJson: " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static JSONObject toJSONObject(Object object) {
        try {
            return new JSONObject(GSON.toJson(object));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
