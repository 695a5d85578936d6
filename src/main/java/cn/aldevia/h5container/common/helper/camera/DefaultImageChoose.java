/*
 * Runs the flow of taking a photo or picking one from the gallery, cropping it, and handing the
 * cropped image to a callback as a base64 data URI. takePhoto and pickPhoto store the operation,
 * activity and callback in fields, then either request missing runtime permissions or launch
 * straight away. The host activity must forward onRequestPermissionsResult and onActivityResult
 * here, because those calls resume the flow. A captured photo goes to a cache file that is cropped
 * directly. A picked image may first be copied to a temporary MediaStore entry on an io thread and
 * cropped from there, depending on shouldSaveTempFile. Each new call overwrites the shared fields,
 * so a second call before the first finishes replaces the earlier activity, callback and files.
 */
package cn.aldevia.h5container.common.helper.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.aldevia.h5container.base.activity.BaseActivity;
import cn.aldevia.h5container.common.constants.Constants;
import cn.aldevia.h5container.common.interfaces.OnResponseCallback;
import cn.aldevia.h5container.common.utils.BitmapUtil;
import cn.aldevia.h5container.common.utils.FileUtil;
import cn.aldevia.h5container.common.utils.LogUtil;
import cn.aldevia.h5container.common.utils.SystemUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Every step reads the fields below, so the same instance must receive the permission and activity
 * results of the flow it started.
 */
public class DefaultImageChoose {
    /**
     * These two request codes differ from ImagePickHelper's codes 1, 2 and 4, so permission
     * results and activity results are routed separately.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0x10000;
    private static final int REQUEST_PICK_PHOTO_PERMISSION = 0x20000;
    /**
     * Bound to the main looper so that results of the io-thread copy are posted back to the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private static final int OPERATION_TAKE_PHOTO = 0;
    private static final int OPERATION_PICK_PHOTO = 1;
    private Activity mActivity;
    /**
     * Camera output file, set just before capture launches and read again in dealCapture to build
     * the crop input.
     */
    private File mAvatarImage;
    private File mCropedImage;
    /**
     * MediaStore row for the crop output, set only when shouldSaveTempFile is true; dealCrop reads
     * from it in that case.
     */
    private Uri savedUri = null;
    /**
     * Selects which of the two callbacks receives the success or failure in the shared result
     * paths.
     */
    private int operation = OPERATION_TAKE_PHOTO;
    private OnResponseCallback<String> takePhotoCallBack;
    private OnResponseCallback<String> pickPhotoCallBack;

    /**
     * On M and above, each of camera, read storage and write storage that is not yet granted is
     * added to the list. If any are missing, they are requested under REQUEST_CAMERA_PERMISSION
     * and capture resumes in onRequestPermissionsResult. Otherwise a file named with the current
     * millis plus ".jpg" is created in the app cache dir and the camera is launched at once.
     */
    public void takePhoto(Activity activity, OnResponseCallback<String> onResponseCallback) {
        operation = OPERATION_TAKE_PHOTO;
        mActivity = activity;
        takePhotoCallBack = onResponseCallback;
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.size() > 0) {
            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CAMERA_PERMISSION);
        } else {
            mAvatarImage = FileUtil.createFile(System.currentTimeMillis() + ".jpg", FileUtil.getAppCacheDir(activity));
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, Constants.FILE_PROVIDER, mAvatarImage) : Uri.fromFile(mAvatarImage);
            ImagePickHelper.startCapture(activity, uri);
        }
    }

    /**
     * Same permission handling as takePhoto, but a grant resumes in pickPhotoInner through
     * REQUEST_PICK_PHOTO_PERMISSION.
     */
    public void pickPhoto(Activity activity, OnResponseCallback<String> onResponseCallback) {
        operation = OPERATION_PICK_PHOTO;
        mActivity = activity;
        pickPhotoCallBack = onResponseCallback;
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.size() > 0) {
            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_PICK_PHOTO_PERMISSION);
        } else {
            pickPhotoInner();
        }
    }

    /**
     * Returns without doing anything if no activity has been stored. When temp copies are in use,
     * it first deletes any earlier MediaStore row whose display name, description and MIME type
     * match what saveToTempFileSync writes, then opens the gallery.
     */
    private void pickPhotoInner() {
        if (mActivity == null) {
            return;
        }
        if (shouldSaveTempFile()) {
            String tempFileName = getTempFileName(mActivity);
            mActivity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_display_name = ? and description = ? and mime_type = ? ", new String[]{tempFileName, "temp", "image/*"});
        }
        ImagePickHelper.startPick(mActivity);
    }

    /**
     * Results other than RESULT_OK, such as the user cancelling, are dropped without notifying
     * either callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ImagePickHelper.REQUEST_CAPTURE:
                    dealCapture();
                    break;
                case ImagePickHelper.REQUEST_PICK:
                    dealPick(data);
                    break;
                case ImagePickHelper.REQUEST_CROP:
                    dealCrop();
                    break;
            }
        }
    }

    /**
     * An empty grantResults array or any single denial fails the matching callback. Only when
     * every permission was granted does the launch from takePhoto or pickPhoto repeat, using the
     * stored mActivity.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        if (takePhotoCallBack != null) {
                            takePhotoCallBack.onFailed("获取拍照与存储权限失败");
                        }
                        return;
                    }
                }
                // Repeats the file creation and URI choice from takePhoto, because nothing was
                // created while permissions were missing.
                mAvatarImage = FileUtil.createFile(System.currentTimeMillis() + ".jpg", FileUtil.getAppCacheDir(mActivity));
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mActivity, Constants.FILE_PROVIDER, mAvatarImage) : Uri.fromFile(mAvatarImage);
                ImagePickHelper.startCapture(mActivity, uri);
            } else if (takePhotoCallBack != null) {
                takePhotoCallBack.onFailed("获取拍照与存储权限失败");
            }
        } else if (requestCode == REQUEST_PICK_PHOTO_PERMISSION) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        if (pickPhotoCallBack != null) {
                            pickPhotoCallBack.onFailed("获取拍照与存储权限失败");
                        }
                        return;
                    }
                }
                pickPhotoInner();
            } else if (pickPhotoCallBack != null) {
                pickPhotoCallBack.onFailed("获取拍照与存储权限失败");
            }
        }
    }

    /**
     * Rebuilds the URI of the same mAvatarImage that the camera wrote to. Grant flags are
     * requested because the crop activity needs access to this app's FileProvider URI.
     */
    private void dealCapture() {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mActivity, Constants.FILE_PROVIDER, mAvatarImage) : Uri.fromFile(mAvatarImage);
        startCrop(uri, true);
    }

    /**
     * Only picked images arrive with grantUriPermission false. Those are copied to a temp file
     * first when shouldSaveTempFile is true, otherwise cropped from the original URI.
     */
    private void startCrop(Uri inputUri, boolean grantUriPermission) {
        if (grantUriPermission) {
            // 如果inputUri本身有权限，直接启动裁剪
            startCropInner(inputUri, grantUriPermission);
        } else {
            // 需要时先把图片复制到一个临时的公共文件，再对其裁剪
            if (shouldSaveTempFile()) {
                saveToTempFile(inputUri);
            } else {
                // 否则直接启动裁剪
                startCropInner(inputUri, grantUriPermission);
            }
        }
    }

    /**
     * True on API 30 (R) and above, or when SystemUtil's device check returns true. The same
     * condition gates stale-temp deletion, the temp copy, and MediaStore registration of the crop
     * output.
     */
    private boolean shouldSaveTempFile() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || SystemUtil.isXiaoMi();
    }

    /**
     * The crop output is a millis-named jpg in the public Pictures directory. outputUri is always
     * a file URI, even when a MediaStore row is also inserted.
     */
    private void startCropInner(Uri inputUri, boolean grantUriPermission) {
        File dstFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String outputFileName = System.currentTimeMillis() + ".jpg";
        mCropedImage = new File(dstFile, outputFileName);
        if (shouldSaveTempFile()) {
            // 通过MediaStore登记输出文件，裁剪结果之后从savedUri读取
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DATA, mCropedImage.getAbsolutePath());
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, outputFileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            if (mActivity != null) {
                // If mActivity is null, savedUri keeps whatever value it held from an earlier
                // crop.
                savedUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
        }
        Uri outputUri = Uri.fromFile(mCropedImage);
        ImagePickHelper.startCrop(mActivity, inputUri, 0, 0, outputUri, grantUriPermission);
    }

    /**
     * 保存到一个临时的公共文件,供所有权限使用
     *
     * @param uri
     */
    private void saveToTempFile(final Uri uri) {
        // Shows a loading indicator, then runs the blocking copy on Schedulers.io. Both the
        // success path and the error path post back through handler, so the indicator is dismissed
        // and the crop or failure callback runs on the main thread. A null copy result becomes an
        // IllegalArgumentException whose message "null result" reaches the current callback.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading();
        }
        Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                Uri resultUri = saveToTempFileSync(uri);
                if (resultUri == null) {
                    emitter.tryOnError(new IllegalArgumentException("null result"));
                    return;
                }
                emitter.onNext(resultUri);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri tempUri) throws Exception {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mActivity instanceof BaseActivity) {
                                    ((BaseActivity) mActivity).dismissLoading();
                                }
                                startCropInner(tempUri, false);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mActivity instanceof BaseActivity) {
                                    ((BaseActivity) mActivity).dismissLoading();
                                }
                                if (operation == OPERATION_TAKE_PHOTO && takePhotoCallBack != null) {
                                    takePhotoCallBack.onFailed(throwable.getMessage());
                                } else if (operation == OPERATION_PICK_PHOTO && pickPhotoCallBack != null) {
                                    pickPhotoCallBack.onFailed(throwable.getMessage());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The package name is concatenated without a separator, e.g. "com.example.app" gives
     * "com.example.apptemp_crop_img.jpg". pickPhotoInner and saveToTempFileSync must both use this
     * name for the stale-entry delete to match.
     */
    private String getTempFileName(Context context) {
        return context.getApplicationContext().getPackageName() + "temp_crop_img.jpg";
    }

    /**
     * 将srcUri的内容写入到temp_crop_img.jpg并返回该uri
     *
     * @param srcUri srcUri
     * @return temp_crop_img.jpg uri
     */
    private Uri saveToTempFileSync(Uri srcUri) {
        Context context = mActivity;
        if (context == null) {
            return null;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(srcUri);
            String fileName = getTempFileName(context);
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, "temp");
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            Uri resultUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            LogUtil.d("ImageChoose", "saveToTempFileSync : srcUri = " + srcUri + " resultUri : " + resultUri);
            os = context.getContentResolver().openOutputStream(resultUri);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            return resultUri;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * On the temp path, the image is decoded from savedUri and re-encoded by
     * BitmapUtil.Bitmap2Bytes; otherwise the raw bytes of mCropedImage are read. In both cases the
     * type comes from mCropedImage's path and the result is "data:image/<type>;base64,<data>".
     * NO_WRAP keeps the data URI on a single line.
     */
    private void dealCrop() {
        String type = null;
        String base64 = null;

        try {
            if (shouldSaveTempFile() && savedUri != null) {
                Bitmap b = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), savedUri);
                byte[] bytes = BitmapUtil.Bitmap2Bytes(b);
                base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
                type = FileUtil.getFileType(mCropedImage.getAbsolutePath());
                base64 = "data:image/" + type + ";base64," + base64;
            } else {
                base64 = Base64.encodeToString(BitmapUtil.file2Bytes(mCropedImage), Base64.NO_WRAP);
                type = FileUtil.getFileType(mCropedImage.getAbsolutePath());
                base64 = "data:image/" + type + ";base64," + base64;
            }
        } catch (Exception e) {
            // On a read failure, the callback for the current operation is told of the failure.
            e.printStackTrace();
            if (operation == OPERATION_TAKE_PHOTO && takePhotoCallBack != null) {
                takePhotoCallBack.onFailed(e.getMessage());
            } else if (operation == OPERATION_PICK_PHOTO && pickPhotoCallBack != null) {
                pickPhotoCallBack.onFailed(e.getMessage());
            }
            return;
        }
        // Logs the entire base64 string, which can be very long for large images.
        Log.d("ImageChoose", "dealCrop: " + base64);
        if (operation == OPERATION_TAKE_PHOTO && takePhotoCallBack != null) {
            takePhotoCallBack.onSuccess(base64);
        } else if (operation == OPERATION_PICK_PHOTO && pickPhotoCallBack != null) {
            pickPhotoCallBack.onSuccess(base64);
        }

    }

    /**
     * data.getData() is the gallery item's URI. It is not this app's own URI, so it goes through
     * the no-grant path.
     */
    private void dealPick(Intent data) {
        startCrop(data.getData(), false);
    }
}
