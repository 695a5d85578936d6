/*
 * Wraps one private preferences file of the application, named by the table, as string put, get
 * and remove calls.
 */
package cn.aldevia.h5container.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.aldevia.h5container.H5App;

/** The pages' key/value storage: one preferences file per table name. */
public class SharedPreferencesUtil {
    private final SharedPreferences preferences;

    private SharedPreferencesUtil(String tableName) {
        preferences = H5App.getInstance().getSharedPreferences(tableName, Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new wrapper, but wrappers for the same table name share one preferences
     * object.
     */
    public static SharedPreferencesUtil getInstance(String tableName) {
        return new SharedPreferencesUtil(tableName);
    }

    public boolean keepShared(String key, String value) {
        // commit writes synchronously and returns whether the write succeeded.
        return preferences.edit().putString(key, value).commit();
    }

    public String queryValue(String key) {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    public boolean deleteValue(String key) {
        return preferences.edit().remove(key).commit();
    }

    public boolean deleteAllValue() {
        return preferences.edit().clear().commit();
    }
}
