package cn.aldevia.h5container.common.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    /** The app's external cache folder, or its internal one when there is no external storage. */
    public static File getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /** Creates (if absent) the file name in dir. */
    public static File createFile(String name, File dir) {
        dir.mkdirs();
        File file = new File(dir, name);
        try {
            file.createNewFile();
        } catch (IOException e) {
            LogUtil.e("createFile: " + e.getMessage());
        }
        return file;
    }

    /** The file's extension in lower case ("jpeg" for .jpg, as in a data URL's image type). */
    public static String getFileType(String path) {
        int dot = path.lastIndexOf('.');
        String type = dot < 0 ? "jpeg" : path.substring(dot + 1).toLowerCase();
        return "jpg".equals(type) ? "jpeg" : type;
    }
}
