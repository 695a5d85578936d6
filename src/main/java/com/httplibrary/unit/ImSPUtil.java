package com.httplibrary.unit;

import android.content.Context;

/**
 * String preferences of the IM library (device id and the like), in their own preferences file.
 */
public class ImSPUtil {
    private static final String FILE = "ghome_im_sp";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
