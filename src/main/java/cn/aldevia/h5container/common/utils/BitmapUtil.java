/*
 * Turns a bitmap into JPEG bytes and reads a whole file into memory, for callers that need raw
 * image or file bytes.
 */
package cn.aldevia.h5container.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class BitmapUtil {

    /** The bitmap as JPEG bytes. */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 90 of 100; JPEG keeps no alpha, so transparent pixels lose their
        // transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static byte[] file2Bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
