/*
 * Writes bitmaps as JPEG files under the app's external files directory and reads files or streams
 * back into byte arrays. The public save helpers build a path under the screen or photo subfolder
 * and pass it to saveBitmap. saveBitmap reports the outcome through OnBitmapSaveListener on the
 * calling thread before returning.
 */
package cn.aldevia.ipc.player.second.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    public interface OnBitmapSaveListener {
        void onSaveSucceed(String path);

        void onSaveError(String errorMsg);
    }

    private static void saveBitmap(Bitmap bitmap, File file, OnBitmapSaveListener listener) {
        // The runnable is run directly, not posted, so all file work blocks the caller.
        Runnable saveRunnable = () -> {
            if (bitmap != null) {
                try {
                    if (!file.exists()) {
                        // Parent folders are created on first use; a null parent would throw
                        // NullPointerException, which the catch below turns into onSaveError.
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    boolean saved;
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // Quality 100 is the JPEG maximum; try-with-resources closes the stream
                        // even if compress throws.
                        saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    }
                    if (!saved) {
                        listener.onSaveError("compress Bitmap failed.");
                        return;
                    }
                    // The bitmap is recycled only after a successful write, so callers must not
                    // draw it again after onSaveSucceed.
                    bitmap.recycle();

                    listener.onSaveSucceed(file.getPath());
                } catch (IOException | NullPointerException e) {
                    listener.onSaveError(e.getMessage());
                }
            } else {
                listener.onSaveError("save Bitmap is null.");
            }
        };
        saveRunnable.run();
    }

    public static String fileDir(Context context) {
        return context.getExternalFilesDir(null).getPath();
    }

    //保存历史图片
    public static void saveHistoryBitmap(Context context, Bitmap bitmap, String msgId, OnBitmapSaveListener listener) {
        // A msgId of 42 gives photo/42_history.jpg; saving the same id again overwrites the
        // earlier file.
        File file = new File(fileDir(context) + "/photo/", msgId + "_history" + ".jpg");
        saveBitmap(bitmap, file, listener);
    }

    //保存截图
    public static void saveScreenShot(Context context, Bitmap bitmap, OnBitmapSaveListener listener) {
        // The file is named by the current time in milliseconds, so two captures in the same
        // millisecond share a file.
        File file = new File(fileDir(context) + "/screen/", System.currentTimeMillis() + ".jpg");
        saveBitmap(bitmap, file, listener);
    }

    public static byte[] file2Bytes(String path) throws Exception {
        FileInputStream fileInputStream = new FileInputStream(path);
        return readStream(fileInputStream);
    }

    /**
     * Reads in 1 KB chunks until read returns -1; the input stream is closed in finally even when
     * reading fails, so file2Bytes needs no cleanup of its own.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] data;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            data = bos.toByteArray();
            bos.close();
        } finally {
            inputStream.close();
        }

        return data;
    }
}
