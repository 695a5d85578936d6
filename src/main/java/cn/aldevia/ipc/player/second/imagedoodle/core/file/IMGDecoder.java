package cn.aldevia.ipc.player.second.imagedoodle.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Reads the image to edit from its Uri.
 */
public abstract class IMGDecoder {
    private final Uri uri;

    public IMGDecoder(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Bitmap decode() {
        return decode(null);
    }

    /**
     * With inJustDecodeBounds set only the options are filled and null is returned.
     */
    public abstract Bitmap decode(BitmapFactory.Options options);
}
