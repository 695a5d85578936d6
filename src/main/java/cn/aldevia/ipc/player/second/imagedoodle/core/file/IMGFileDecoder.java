/*
 * Decodes the picture from the local file the Uri's path points to, through BitmapFactory. It
 * returns null when the Uri, its path or the file is missing.
 */
package cn.aldevia.ipc.player.second.imagedoodle.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Reads the image from a file Uri.
 */
public class IMGFileDecoder extends IMGDecoder {

    public IMGFileDecoder(Uri uri) {
        super(uri);
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        Uri uri = getUri();
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.exists()) {
            // Options are passed as given; decode() passes null and so gets the whole picture at
            // full size.
            return BitmapFactory.decodeFile(path, options);
        }
        return null;
    }
}
