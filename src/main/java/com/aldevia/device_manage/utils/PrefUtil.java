/*
 * Stores strings, ints and longs in one private SharedPreferences file, device_manage_pref,
 * writing each value with apply so the disk write happens in the background. clear removes every
 * key that begins with a prefix, except the ones listed to keep, in a single batched edit.
 */
package com.aldevia.device_manage.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息等键值的保存（同一个 SharedPreferences 文件）
 */
public class PrefUtil {

    private static final String PREF_NAME = "device_manage_pref";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setIntValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getIntValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setLongValue(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLongValue(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    /**
     * 清除以 prefix 开头的键，keepKeys 中的键保留（如退出登录时保留账号）
     */
    public static void clear(Context context, Class<?> owner, String prefix, String[] keepKeys) {
        // A null keepKeys keeps nothing; Arrays.asList gives contains() over the array.
        java.util.List<String> keep = keepKeys == null ? new java.util.ArrayList<>() : java.util.Arrays.asList(keepKeys);
        SharedPreferences preferences = prefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Loops over the keys returned by getAll and removes them through the editor, so nothing
        // changes until apply. With prefix user_ and keep user_account: user_token is removed,
        // while user_account and other_key stay.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(prefix) && !keep.contains(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
