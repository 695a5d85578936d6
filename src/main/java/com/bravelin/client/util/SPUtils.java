/*
 * Reads and writes strings and booleans in one app-private SharedPreferences file.
 */
package com.bravelin.client.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String NAME = "bravelin_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background; a read right after still sees the new value from
        // memory.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // Throws ClassCastException if the key holds a value of another type.
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
