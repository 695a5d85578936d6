/*
 * Wraps a SharedPreferences file behind one cached instance per file name, offering typed reads
 * and writes plus string encodings for Parcelable objects and lists. getInstance resolves the
 * name, using the default name for null or blank input, and builds the wrapper on first use
 * through the application context held by IPCPlayConfig, so that config must be ready before the
 * first call. The keepShared, deleteValue and deleteAllValue methods always commit synchronously
 * and return success, while each put, remove and clear overload applies asynchronously unless
 * isCommit is true. Parcelables are stored as Base64 of their Parcel bytes and lists as Base64 of
 * their Gson JSON, both under string keys, so reading them back needs the matching getter.
 */
package cn.aldevia.ipc.player.second.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.collection.SimpleArrayMap;

import cn.aldevia.ipc.player.second.config.IPCPlayConfig;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtil {
    /**
     * Cache from file name to wrapper, filled by getInstance, so every call with the same name
     * returns the same object and the same SharedPreferences file.
     */
    private static SimpleArrayMap<String, SharedPreferencesUtil> SP_UTILS_MAP = new SimpleArrayMap();
    private static String DEFAULT_NAME = "xlink_ipc";
    private SharedPreferences sharedPreferences;

    /**
     * Opens the named file in private mode; only getInstance calls this, after the name has been
     * checked for blankness.
     */
    private SharedPreferencesUtil(String sp) {
        this.sharedPreferences = IPCPlayConfig.getInstance().getApplicationContext().getSharedPreferences(sp, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * A null, empty or whitespace-only name such as "  " is replaced by DEFAULT_NAME, so it shares
     * the default file's instance.
     */
    public static SharedPreferencesUtil getInstance(String spName) {
        if (isSpace(spName)) {
            spName = DEFAULT_NAME;
        }

        SharedPreferencesUtil spUtils = (SharedPreferencesUtil) SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SharedPreferencesUtil(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }

        return spUtils;
    }

    /**
     * True for null, for "" (the loop never runs) and for strings made only of whitespace; the
     * first non-whitespace char returns false at once.
     */
    private static boolean isSpace(String s) {
        if (s == null) {
            return true;
        } else {
            int i = 0;

            for (int len = s.length(); i < len; ++i) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }


    /**
     * 存储key，value
     *
     * @param key
     * @param value
     */
    public boolean keepShared(String key, String value) {
        // commit finishes the write before returning, and its result is passed back, so false
        // means the value was not saved.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public boolean keepShared(String key, Integer value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean keepShared(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public boolean keepShared(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean keepShared(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 删除key
     *
     * @param key
     */
    public boolean deleteValue(String key) {
        return sharedPreferences.edit().remove(key).commit();
    }

    /**
     * 根据传入key 获得对应的value
     *
     * @param key
     * @return
     */
    public String queryValue(String key, String defValue) {
        // Returns defValue when the key is absent; unlike queryValue(key), the caller chooses what
        // a missing key reads as.
        String value = sharedPreferences.getString(key, defValue);
        return value;
    }

    public String queryValue(String key) {
        String value = sharedPreferences.getString(key, "");
        if ("".equals(value)) {
            return "";
        }
        return value;
    }

    /**
     * A missing key reads as 0 here, whereas getInt(key) below defaults to -1 for the same key.
     */
    public Integer queryIntValue(String key) {
        int value = sharedPreferences.getInt(key, 0);
        return value;
    }

    public Integer queryIntValue(String key, int def) {
        int value = sharedPreferences.getInt(key, def);
        return value;
    }

    public boolean queryBooleanValue(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public long queryLongValue(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    /**
     * True when the file holds no keys at all, judged from the full map of entries.
     */
    public boolean isEmpty() {
        return sharedPreferences.getAll().isEmpty();
    }

    /**
     * 删除本地xml所有存储
     *
     * @return
     */
    public boolean deleteAllValue() {
        return sharedPreferences.edit().clear().commit();
    }

    /**
     * Describes the type List<clazz> to Gson, so getList gets elements built as clazz rather than
     * generic maps; the owner type is null because List is a top-level type.
     */
    private class ParameterizedTypeImpl implements ParameterizedType {
        Class clazz;

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    /**
     * With isCommit the write finishes before returning; otherwise apply updates memory at once
     * and writes to disk in the background, and no success flag is reported either way.
     */
    public void put(String key, String value, boolean isCommit) {
        if (isCommit) {
            sharedPreferences.edit().putString(key, value).commit();
        } else {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void put(String key, int value) {
        put(key, value, false);
    }

    public void put(String key, int value, boolean isCommit) {
        if (isCommit) {
            sharedPreferences.edit().putInt(key, value).commit();
        } else {
            sharedPreferences.edit().putInt(key, value).apply();
        }
    }

    /**
     * A missing key reads as -1, unlike queryIntValue's 0.
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void put(String key, Parcelable object) {
        put(key, object, false);
    }

    /**
     * writeParcelable records the object's class name before its own data, so getParcelable can
     * rebuild it; the bytes are Base64 encoded and the parcel recycled before the value is
     * written.
     */
    public void put(String key, Parcelable object, boolean isCommit) {
        Parcel p = Parcel.obtain();
        p.writeParcelable(object, 0);
        String value = Base64.encodeToString(p.marshall(), Base64.DEFAULT);
        p.recycle();
        if (isCommit) {
            sharedPreferences.edit().putString(key, value).commit();
        } else {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Reverses put(key, Parcelable): decode Base64, load the bytes into a parcel, rewind to
     * position 0 so reading starts at the class name, then read with tClass's class loader; any
     * exception prints its trace and returns null.
     */
    public <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        try {
            String value = getString(key);
            byte[] data = Base64.decode(value, Base64.DEFAULT);
            Parcel p = Parcel.obtain();
            p.unmarshall(data, 0, data.length);
            p.setDataPosition(0);
            T te = p.readParcelable(tClass.getClassLoader());
            p.recycle();
            return te;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T> void put(String key, List<T> list) {
        put(key, list, false);
    }

    public <T> void put(String key, List<T> list, boolean isCommit) {
        // A null or empty list removes the key instead of storing an empty JSON array.
        if (list == null || list.isEmpty()) {
            sharedPreferences.edit().remove(key).apply();
            if (isCommit) {
                sharedPreferences.edit().remove(key).commit();
            } else {
                sharedPreferences.edit().remove(key).apply();
            }
            return;
        }
        // Stored as Base64 (flag 0, the DEFAULT flag) of the list's Gson JSON.
        String json = new Gson().toJson(list);
        String value = new String(Base64.encode(json.getBytes(), 0));
        if (isCommit) {
            sharedPreferences.edit().putString(key, value).commit();
        } else {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Reverses put(key, List): Base64-decodes the stored string and parses it as a list of tClass;
     * any exception, such as a value not written by that put, prints its trace and returns null.
     */
    public <T> List<T> getList(String key, Class<T> tClass) {
        try {
            Type listType = new ParameterizedTypeImpl(tClass);
            String json = getString(key);
            List<T> list = new Gson().fromJson(new String(Base64.decode(json.getBytes(), 0)), listType);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void put(String key, long value) {
        put(key, value, false);
    }

    public void put(String key, long value, boolean isCommit) {
        if (isCommit) {
            sharedPreferences.edit().putLong(key, value).commit();
        } else {
            sharedPreferences.edit().putLong(key, value).apply();
        }
    }

    /**
     * A missing key reads as -1; getFloat uses the same default.
     */
    public long getLong(String key) {
        return getLong(key, -1);
    }

    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public void put(String key, float value) {
        put(key, value, false);
    }

    public void put(String key, float value, boolean isCommit) {
        if (isCommit) {
            sharedPreferences.edit().putFloat(key, value).commit();
        } else {
            sharedPreferences.edit().putFloat(key, value).apply();
        }
    }

    public float getFloat(String key) {
        return getFloat(key, -1);
    }

    public float getFloat(String key, float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    public void put(String key, boolean value, boolean isCommit) {
        if (isCommit) {
            sharedPreferences.edit().putBoolean(key, value).commit();
        } else {
            sharedPreferences.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void put(String key, Set<String> values) {
        put(key, values, false);
    }

    public void put(String key, Set<String> values, boolean isCommit) {
        if (isCommit) {
            sharedPreferences.edit().putStringSet(key, values).commit();
        } else {
            sharedPreferences.edit().putStringSet(key, values).apply();
        }
    }

    /**
     * A missing key returns an immutable empty set rather than null.
     */
    public Set<String> getStringSet(String key) {
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    /**
     * Returns the SharedPreferences map directly, holding every key of this file only.
     */
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public void remove(String key) {
        remove(key, false);
    }

    /**
     * Same commit-or-apply rule as the put overloads.
     */
    public void remove(String key, boolean isCommit) {
        if (isCommit) {
            sharedPreferences.edit().remove(key).commit();
        } else {
            sharedPreferences.edit().remove(key).apply();
        }
    }

    public void clear() {
        clear(false);
    }

    /**
     * Removes every key in this file only; other names have their own instances and files.
     */
    public void clear(boolean isCommit) {
        if (isCommit) {
            sharedPreferences.edit().clear().commit();
        } else {
            sharedPreferences.edit().clear().apply();
        }
    }
}
