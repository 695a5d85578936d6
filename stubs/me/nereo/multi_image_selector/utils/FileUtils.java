/*
 * Stand-in for the file helper of the multi-image-selector library (me.nereo, an app-modified
 * fork; not served by Maven Central): the members the app calls. Each creates an empty,
 * uniquely named JPEG file for the camera to write into.
 */
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /** A photo file for a PTM/chat capture, under the app's pictures folder. */
    public static File createPtmFile(Context context) throws IOException {
        return create(context, "ptm");
    }

    /** A temporary photo file, under the app's pictures folder. */
    public static File createTmpFile(Context context) throws IOException {
        return create(context, "multi_image");
    }

    private static File create(Context context, String prefix) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        return File.createTempFile(name, ".jpg", dir);
    }
}
