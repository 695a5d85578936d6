package cn.aldevia.ipc.player.second.imagedoodle.core.util;

/**
 * Helpers of the image editor.
 */
public class IMGUtils {

    /**
     * The largest power of two not above rawSampleSize (at least 1), as BitmapFactory takes it.
     */
    public static int inSampleSize(int rawSampleSize) {
        int size = 1;
        while (size * 2 <= rawSampleSize) {
            size *= 2;
        }
        return size;
    }
}
