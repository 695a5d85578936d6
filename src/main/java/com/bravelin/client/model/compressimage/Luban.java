/*
 * Works per batch on a new instance: the setters store paths and options, and launch starts one
 * thread per path. Each thread either returns a small file as is or writes a reduced, optionally
 * rotated JPEG copy. The result reaches the listener on the main thread in whatever order the
 * threads finish, and no call marks the end of the whole batch.
 */
package com.bravelin.client.model.compressimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 图片压缩：小于 ignoreBy(KB) 的图片原样返回，其余按边长采样后以 JPEG 写入目标目录；
 * 每张图片在后台线程压缩，结果逐张回调到主线程。
 */
public class Luban {

    /**
     * load copies the list, so later changes to the caller's list do not reach launch; with no
     * paths, launch only calls onStart.
     */
    private List<String> paths = new ArrayList<>();
    private boolean rotating;
    /**
     * Kilobytes; compress compares the file length against ignoreSize * 1024L, so the product is
     * computed as a long.
     */
    private int ignoreSize = 100;
    private String targetDir;
    private OnCompressListener listener;

    public static Luban getInstance() {
        return new Luban();
    }

    public Luban load(List<String> paths) {
        this.paths = new ArrayList<>(paths);
        return this;
    }

    public Luban isRotatingImage(boolean rotating) {
        this.rotating = rotating;
        return this;
    }

    public Luban ignoreBy(int size) {
        this.ignoreSize = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (listener != null) {
            // Called on launch's own thread, before any worker starts, and not necessarily on the
            // main thread.
            listener.onStart();
        }
        for (final String path : paths) {
            // An unpooled thread per path: ten paths start ten threads at once.
            new Thread(() -> {
                try {
                    final File file = compress(path);
                    handler.post(() -> {
                        if (listener != null) listener.onSuccess(new FileBean(path, file));
                    });
                } catch (final Throwable e) {
                    handler.post(() -> {
                        if (listener != null) listener.onError(e);
                    });
                }
            }).start();
        }
    }

    private File compress(String path) throws Exception {
        File source = new File(path);
        // With the default 100, a 102400-byte file is returned untouched and a 102401-byte one is
        // compressed; a missing path has length 0 and is returned too.
        if (source.length() <= ignoreSize * 1024L) {
            return source;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int longSide = Math.max(opts.outWidth, opts.outHeight);
        // Example: a 4000x3000 image gives 4000/1280 = 3; a long side under 2560 gives 1, and an
        // unmeasurable file (outWidth -1) gives 0, which max lifts to 1.
        opts.inSampleSize = Math.max(1, longSide / 1280);
        // Reset here, or the second decode would again return bounds only.
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // A null full decode means the bytes are no readable image; throwing routes this to
        // onError.
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + path);
        }
        int degree = rotating ? degree(path) : 0;
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        File dir = new File(targetDir != null ? targetDir : source.getParent());
        dir.mkdirs();
        // A random name, so outputs never overwrite the source or each other.
        File out = new File(dir, UUID.randomUUID() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        }
        bitmap.recycle();
        return out;
    }

    /**
     * Only the three pure-rotation EXIF values map to an angle; mirrored orientations and any read
     * failure give 0.
     */
    private static int degree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
