/*
 * Caches strings as files under the app's cache directory, one directory per cache name and one
 * file per key. Instances are kept in a static map keyed by the directory's absolute path, so
 * every get for the same name returns the same object. Each key maps to a file named after the
 * decimal value of key.hashCode(); for example the key "a" is stored in the file "97".
 */
package com.aldevia.device_manage.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个 key 一个文件，保存在应用缓存目录的 ACache 下
 */
public class ACache {

    /**
     * Guarded by the synchronized static get, which is the only place that reads or writes it.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        if (!mDir.exists()) mDir.mkdirs();
    }

    public static ACache get(Context context) {
        return get(context, "ACache");
    }

    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        if (value == null) {
            // Putting null deletes the entry, so a later read returns null just as it does for a
            // key that was never stored.
            remove(key);
            return;
        }
        // Each put overwrites the whole file; write errors are only printed and the call still
        // returns normally.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length at open time, and the loop keeps reading
            // until the buffer is full or the stream ends.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            // Only the bytes actually read are decoded, so a file that shrank while being read
            // yields its shorter content.
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when there was no file for the key.
        return file(key).delete();
    }

    public void clear() {
        // Only entries directly inside this cache's directory are deleted, and a null listing, for
        // example when the directory is missing, is treated as nothing to clear.
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }
}
