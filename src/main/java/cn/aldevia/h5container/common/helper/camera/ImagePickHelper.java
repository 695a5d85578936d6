/*
 * Builds and launches the system camera, gallery-pick and crop intents for either an Activity or a
 * support Fragment, using fixed request codes that callers match in onActivityResult. The public
 * start methods forward to private builders typed as View.OnCreateContextMenuListener, an
 * interface both Activity and Fragment implement. startActivityForResult then dispatches on the
 * runtime type, and any other type launches nothing.
 */
package cn.aldevia.h5container.common.helper.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

public class ImagePickHelper {
    /**
     * Distinct codes let one onActivityResult tell capture, pick and crop apart.
     */
    public static final int REQUEST_CAPTURE = 1;
    public static final int REQUEST_PICK = 2;
    public static final int REQUEST_CROP = 4;

    public static void startCapture(Activity activity, Uri targetFileUri) {
        capture(activity, targetFileUri);
    }

    public static void startCapture(Fragment activity, Uri targetFileUri) {
        capture(activity, targetFileUri);
    }

    /**
     * Crops in place: the input URI is also the output, with no fixed aspect and with grant flags
     * set.
     */
    public static void startCrop(Fragment activity, Uri imageUri) {
        // todo 需要验证
        crop(activity, imageUri, 0, 0, imageUri, true);
    }

    public static void startPick(Activity activity) {
        pick(activity);
    }

    public static void startPick(Fragment activity) {
        pick(activity);
    }

    public static void startCrop(Activity activity, Uri data, int width, int height, Uri toPathUri, boolean readWritePermission) {
        crop(activity, data, width, height, toPathUri, readWritePermission);
    }

    public static void startCrop(Fragment fragment, Uri data, int width, int height, Uri toPathUri, boolean readWritePermission) {
        crop(fragment, data, width, height, toPathUri, readWritePermission);
    }

    /**
     * With EXTRA_OUTPUT set, the camera writes the full image to the URI instead of returning
     * data. From N onward, grant flags let the camera app write to a content URI.
     */
    private static void capture(View.OnCreateContextMenuListener object, Uri targetFileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, targetFileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(object, intent, REQUEST_CAPTURE);
    }

    /**
     * Opens the picker over external images. The chosen item's URI comes back as the result
     * intent's data.
     */
    private static void pick(View.OnCreateContextMenuListener object) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(object, intent, REQUEST_PICK);
    }

    /**
     * Aspect ratio and output size are set only when both width and height are nonzero, e.g. 300
     * and 300 request a square 300×300 result. Passing 0, 0 leaves both free. With return-data
     * false, the result is written to EXTRA_OUTPUT rather than returned in the intent.
     */
    private static void crop(View.OnCreateContextMenuListener object, Uri data, int width, int height, Uri toPathUri, boolean readWritePermission) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.setDataAndType(data, "image/*");
        //裁剪框宽高比
        if ((width != 0) && (height != 0)) {
            intent.putExtra("aspectX", width);
            intent.putExtra("aspectY", height);
            //裁剪后生成图片的宽高
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
        }
        intent.putExtra("scale", true);
        //是否直接返回数据  直接返回应该是data 不是output
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toPathUri);
        // Grant flags are added only on N and above, and only when the caller asks for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && readWritePermission) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(object, intent, REQUEST_CROP);
    }

    /**
     * Objects that are neither an Activity nor a Fragment fall through silently, and no result
     * ever arrives for them.
     */
    private static void startActivityForResult(View.OnCreateContextMenuListener object, Intent intent, int requestCode) {
        if (object instanceof Activity) {
            ((Activity)object).startActivityForResult(intent, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment)object).startActivityForResult(intent, requestCode);
        }
    }
}
