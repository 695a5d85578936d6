package com.selletor.view.lib.view.crop;

import android.app.Activity;
import android.net.Uri;

/**
 * The view library's photo cropper, in the form the app calls it ({@code new Crop(source)
 * .output(destination).asSquare().start(activity)}, result code {@link #REQUEST_CROP}), handed on
 * to SoundCloud's android-crop (Maven Central), whose CropImageActivity does the cropping.
 */
public class Crop {

    public static final int REQUEST_CROP = com.soundcloud.android.crop.Crop.REQUEST_CROP;

    private final Uri source;
    private Uri output;
    private boolean square;

    public Crop(Uri source) {
        this.source = source;
    }

    public Crop output(Uri output) {
        this.output = output;
        return this;
    }

    public Crop asSquare() {
        square = true;
        return this;
    }

    public void start(Activity activity) {
        com.soundcloud.android.crop.Crop crop = com.soundcloud.android.crop.Crop.of(source, output);
        if (square) {
            crop.asSquare();
        }
        crop.start(activity);
    }

}
