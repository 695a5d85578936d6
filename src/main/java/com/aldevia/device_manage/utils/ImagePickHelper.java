/*
 * Opens the camera with ACTION_IMAGE_CAPTURE, asking it to write the photo to the given Uri with
 * write permission granted; the result returns to onActivityResult under REQUEST_CODE_CAPTURE.
 */
package com.aldevia.device_manage.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 调起相机拍照，照片写到 output
 */
public class ImagePickHelper {
    public static final int REQUEST_CODE_CAPTURE = 1;

    public static void startCapture(Activity activity, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }
}
