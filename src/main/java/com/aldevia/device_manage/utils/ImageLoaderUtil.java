/*
 * Loads images into ImageViews through Glide and stamps a text watermark onto a photo file.
 * addWaterMark decodes the file, draws the text and rewrites the file on a new background thread.
 * It then hands the outcome back through post, which runs the callback on the main looper obtained
 * from DeviceManagerConfig, so onSuccess and onFailed are not called on the worker thread.
 */
package com.aldevia.device_manage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.interfaces.OnResponseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片加载（Glide）与拍照水印
 */
public class ImageLoaderUtil {

    public static void loadImage(String pathOrUrl, ImageView imageView) {
        Glide.with(imageView.getContext()).load(pathOrUrl).into(imageView);
    }

    /**
     * 居中裁剪并带圆角；placeholder 为 null 时不显示占位图
     */
    public static void loadCenterCropCornerImage(String pathOrUrl, Integer placeholder, ImageView imageView) {
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dip2px(4)));
        if (placeholder != null) options = options.placeholder(placeholder);
        Glide.with(imageView.getContext()).load(pathOrUrl).apply(options).into(imageView);
    }

    /**
     * 在照片右下角写上水印文字并覆盖原文件，完成后回调文件路径
     */
    public static void addWaterMark(Context context, File image, String watermark, OnResponseCallback<String> callback) {
        new Thread(() -> {
            try {
                Bitmap source = BitmapFactory.decodeFile(image.getAbsolutePath());
                if (source == null) {
                    post(() -> callback.onFailed(-1, "image decode failed"));
                    return;
                }
                // decodeFile gives an immutable bitmap, so a mutable ARGB_8888 copy is needed
                // before a Canvas can draw on it.
                Bitmap marked = source.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(marked);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                // Text size follows the width but never drops below 24 px: a 1200 px wide photo
                // gets 40 px, a 600 px one gets 24 instead of 20.
                paint.setTextSize(Math.max(24, marked.getWidth() / 30f));
                paint.setShadowLayer(2, 1, 1, Color.BLACK);
                String text = watermark == null ? "" : watermark;
                // Right-aligns the text 16 px from the right edge, with its baseline 24 px above
                // the bottom; text wider than the photo is clamped to start at x 16.
                float x = marked.getWidth() - paint.measureText(text) - 16;
                canvas.drawText(text, Math.max(16, x), marked.getHeight() - 24, paint);
                // Overwrites the same file as JPEG at quality 90, whatever format it was decoded
                // from; the stream is closed before success is posted.
                try (FileOutputStream out = new FileOutputStream(image)) {
                    marked.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                post(() -> callback.onSuccess(image.getAbsolutePath()));
            } catch (Exception e) {
                // Any exception, a write failure included, ends in onFailed with code -1, the same
                // code a decode failure gets.
                post(() -> callback.onFailed(-1, e.getMessage()));
            }
        }).start();
    }

    private static void post(Runnable runnable) {
        new android.os.Handler(DeviceManagerConfig.getInstance().getMainLooper()).post(runnable);
    }
}
