/*
 * Rounds a bitmap's corners inside Glide, turning the radius from dp into pixels on every
 * transform.
 */
package cn.aldevia.ipc.player.second.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation giving an image corners rounded by the given radius in dp.
 */
public class RoundTransform extends BitmapTransformation {
    /**
     * Mixed into hashCode and the disk cache key, so results are told apart from other
     * transformations.
     */
    private static final String ID = "cn.aldevia.ipc.player.second.utils.RoundTransform";

    private final int radiusDp;

    public RoundTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // dp to pixels by the system display density: radiusDp 8 at density 3.0 gives 24 px.
        int radius = Math.round(android.content.res.Resources.getSystem().getDisplayMetrics().density * radiusDp);
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode both depend only on radiusDp, so Glide's caches treat two instances
        // with the same radius as one transformation.
        return o instanceof RoundTransform && ((RoundTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key holds the radius, so results for radius 8 and radius 12 are cached apart.
        messageDigest.update((ID + radiusDp).getBytes(Charset.forName("UTF-8")));
    }
}
