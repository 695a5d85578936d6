/*
 * Builds the location of a downloaded update package and of a camera photo file. createFile fills
 * the shared static updateDir and updateFile, so it must run before either field is read;
 * getSaveFile only builds a path and creates nothing.
 */
package com.bravelin.client.update;

import android.content.Context;
import android.os.Environment;

import com.bravelin.client.BraveLinApplication;

import java.io.File;
import java.io.IOException;

/**
 * 新版本安装包的存放位置: 应用外部存储的 Download 目录下, 以版本号(时间戳)命名的 apk
 */
public class FileUtil {

    public static File updateDir = null;
    public static File updateFile = null;

    /**
     * 创建下载目录及安装包文件
     */
    public static void createFile(String name) {
        updateDir = BraveLinApplication.Instance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage isn't available, so the package
        // falls back to internal storage.
        if (updateDir == null) {
            updateDir = new File(BraveLinApplication.Instance().getFilesDir(), "download");
        }
        updateFile = new File(updateDir, name + ".apk");
        if (!updateDir.exists()) {
            updateDir.mkdirs();
        }
        // An existing file of the same name is kept as it is, not emptied.
        if (!updateFile.exists()) {
            try {
                updateFile.createNewFile();
            } catch (IOException e) {
                // On failure updateFile is still set, to a path with no file behind it.
                e.printStackTrace();
            }
        }
    }

    /**
     * The photo file the camera writes for plate recognition (the H5 pages' 车牌识别).
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
