package com.selletor.view.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Image helpers of the H5 bridge: download, convert, save and scale down. */
public class ImageUtils {

    /** Downloads the image at url into a drawable. */
    public static Drawable convertUrlToDrawable(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new BitmapDrawable(null, BitmapFactory.decodeStream(in));
        }
    }

    public static Bitmap drawableToBitamp(Drawable d) {
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            return ((BitmapDrawable) d).getBitmap();
        }
        Bitmap b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        d.setBounds(0, 0, c.getWidth(), c.getHeight());
        d.draw(c);
        return b;
    }

    /** Saves the bitmap as a JPEG named name in the pictures folder; returns its path. */
    public static String saveImage(Bitmap bitmap, String name, int quality) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file.getAbsolutePath();
    }

    /** Decodes the file scaled down by powers of two until it fits width x height. */
    public static Bitmap revitionImageSize(String path, int width, int height) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int scale = 1;
        while (o.outWidth / scale > width || o.outHeight / scale > height) {
            scale *= 2;
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = scale;
        Bitmap b = BitmapFactory.decodeFile(path, o);
        if (b == null) {
            throw new IOException("cannot decode " + path);
        }
        return b;
    }
}
