/*
 * Wraps a SharedPreferences file chosen by name, opened with DeviceManagerConfig as the context.
 * Each getInstance call builds a new wrapper, but wrappers given the same name read and write the
 * same file. Reads return an empty string or false for a missing key, and writes and deletes use
 * apply.
 */
package com.aldevia.device_manage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldevia.device_manage.DeviceManagerConfig;

/**
 * 按名称取得的 SharedPreferences 读写
 */
public class SharedPreferencesUtil {

    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(String name) {
        mPreferences = DeviceManagerConfig.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(String name) {
        return new SharedPreferencesUtil(name);
    }

    public void keepShared(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void keepShared(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String queryValue(String key) {
        return mPreferences.getString(key, "");
    }

    public boolean queryBooleanValue(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void deleteValue(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public void deleteAllValue() {
        mPreferences.edit().clear().apply();
    }
}
