/*
 * Handles cache directories, file creation, recursive deletion and reading the first JSON entry of
 * a zip. readAll drains any stream into bytes and is shared with BitmapUtil.
 */
package com.aldevia.device_manage.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件读写
 */
public class FileUtil {

    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // External cache is null when shared storage is unavailable, so the internal cache
        // directory is used instead.
        if (dir == null) dir = context.getCacheDir();
        return dir.getAbsolutePath();
    }

    public static File createFile(String name, String dir) {
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, name);
        try {
            // Leaves an existing file untouched; on IOException the File is still returned even
            // though it may not exist on disk.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) return false;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                // Children are deleted first because a directory can only be removed once empty;
                // the return value reflects only the top-level delete.
                for (File child : children) delete(child);
            }
        }
        return file.delete();
    }

    /**
     * 读出 zip 包里第一个 .json 文件的内容；没有或读取失败返回 null
     */
    public static String getZipJsonFile(String zipPath) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory() && entry.getName().endsWith(".json")) {
                    // ZipInputStream reads stop at the end of the current entry, so readAll
                    // returns only this entry's bytes; the name match is case-sensitive.
                    return new String(readAll(zip), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
