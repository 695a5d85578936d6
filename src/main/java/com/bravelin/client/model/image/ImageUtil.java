/*
 * Prepares photos for upload by re-encoding them into files in an upload directory.
 * saveImageToFile decodes one image, shrinking it first through CompressImage when it is over 300
 * KB, then turns it upright using readPictureDegree and writes it with saveBitmap. compressImage
 * handles a list through Luban instead, gathering the asynchronous results until every input is
 * done and then reporting them in input order. dealTime formats the elapsed time for the log. Each
 * path creates its target directory when it is missing.
 */
package com.bravelin.client.model.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.bravelin.client.model.compressimage.FileBean;
import com.bravelin.client.model.compressimage.Luban;
import com.bravelin.client.model.compressimage.OnCompressListener;
import com.bravelin.client.model.http.rsa.SystemConfig;
import com.bravelin.client.model.util.CompressImage;
import com.bravelin.client.model.util.ModelLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class ImageUtil {

    /**
     * Returns the path of the written file, or "" when any step throws or saveBitmap fails.
     */
    public static String saveImageToFile(String sourcePath) {
        String resultFilePath = "";

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode reads the header to get outMimeType without allocating pixels. The
        // same options object is reused for the full decode once the flag is cleared.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, opts);

        String mimeType = opts.outMimeType;

        FileInputStream ins = null;
        Bitmap tempBitmap = null;
        Bitmap resultBmp = null;
        File tempFile = new File(sourcePath);
        try {
            Log.e("Tag", "照片原始大小:" + tempFile.length() / 1024 + "kb");
            // Integer division sets the threshold. A file of 307,200 bytes gives 300, which is not
            // above 300, so it is decoded directly; 308,224 bytes gives 301 and goes through
            // CompressImage.
            if (tempFile.length() / 1024 > 300) {
                CompressImage compress = new CompressImage(sourcePath);
                tempBitmap = compress.getBitmap(null);
            }
            // Covers both small files and the case where CompressImage returned no bitmap.
            if (tempBitmap == null) {
                opts.inJustDecodeBounds = false;
                ins = new FileInputStream(sourcePath);

                tempBitmap = BitmapFactory.decodeStream(ins, null, opts);
            }
            int degree = readPictureDegree(sourcePath);
            // readPictureDegree only yields 0, 90, 180 or 270, so this only tests whether a
            // rotation is needed.
            if (Math.abs(degree) > 0) {
                Log.e("Tag", "Main照片需要旋转角度:" + degree);
                Matrix m = new Matrix();
                m.postRotate(degree);
                int w = tempBitmap.getWidth();
                int h = tempBitmap.getHeight();
                resultBmp = tempBitmap;
                // For 90 or 270 degrees the result swaps its dimensions, so a 4000x3000 bitmap
                // becomes 3000x4000.
                resultBmp = Bitmap.createBitmap(resultBmp, 0, 0, w, h, m, true);
            } else {
                resultBmp = tempBitmap;
            }
            resultFilePath = saveBitmap(resultBmp, mimeType);
        } catch (Exception e) {
            Log.e("Tag", String.valueOf(e));
            return "";
        } finally {
            // Runs after the bitmap has been written, and also after the early return in the catch
            // block.
            if (resultBmp != null && !resultBmp.isRecycled()) {
                resultBmp.recycle();
            }
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    Log.e("Tag", String.valueOf(e));
                }
            }
        }
        return resultFilePath;
    }

    // 图片旋转处理
    public static int readPictureDegree(String path) {
        // Maps the EXIF orientation to clockwise degrees. A missing tag, the mirrored orientations
        // and an unreadable file all give 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            Log.v("Tag", "读取图片旋转角度异常:" + path);
        }

        return degree;
    }

    public static String saveBitmap(Bitmap bitmap, String mimeType) {
        String fileName = UUID.randomUUID().toString();
        // The name is a random UUID with no extension, so the encoding is fixed only by mimeType.
        String filePath = SystemConfigForModol.FILE_IMG_UPLOAD_PATH + fileName;
        File tempFile = new File(filePath);
        FileOutputStream out = null;
        try {
            if (!FileUtils.isExistDirectory(SystemConfigForModol.FILE_IMG_UPLOAD_PATH)) {
                File file = new File(SystemConfigForModol.FILE_IMG_UPLOAD_PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }

            out = new FileOutputStream(tempFile);
            // A null mimeType, which the bounds decode leaves when it cannot read the header,
            // throws here and is handled by the catch block.
            if (mimeType.equals("png") || mimeType.equals("image/png")) {
                // PNG is lossless, so the quality value 70 only affects the JPEG branch.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 70, out)) {
                    out.flush();
                    out.close();
                } else {
                    throw new IOException("PNG encoding failed");
                }
            } else {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
                    out.flush();
                    out.close();
                } else {
                    throw new IOException("JPEG encoding failed");
                }
            }

        } catch (Exception e) {
            Log.e("Tag", String.valueOf(e));
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // Removes any partly written file, so a failed save leaves nothing behind and returns
            // "".
            tempFile.delete();
            return "";
        }
        return filePath;
    }

    /**
     * 压缩图片 功能和上方大同小异
     */
    public static void compressImage(final List<String> picList, final OnCompressImageListener onCompressImageListener) {
        final long mBeginTime = new Date().getTime();
        // Keyed by source path. Repeated paths in picList share one key, so the size would never
        // reach picList.size() and success would not be reported.
        final Map<String, File> tempMapFile = new HashMap<>();
        Luban.getInstance().load(picList).isRotatingImage(true).ignoreBy(300).setTargetDir(getSaveImagePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FileBean fileBean) {
                tempMapFile.put(fileBean.getPath(), fileBean.getFile());
                // Reports success only once a result exists for every input.
                if (tempMapFile.size() == picList.size()) {
                    ArrayList<SelectPicModel> pics = new ArrayList<>();
                    // Walks picList, not the map, so the output order matches the input order
                    // whatever order Luban finishes in.
                    for (int i = 0; i < picList.size(); i++) {

                        for (Map.Entry entry : tempMapFile.entrySet()) {
                            if (picList.get(i).equals(entry.getKey())) {
                                SelectPicModel selectPicModel = new SelectPicModel();
                                File file = (File) entry.getValue();
                                selectPicModel.setPath(file.getAbsolutePath());
                                pics.add(selectPicModel);
                                break;
                            }
                        }
                    }
                    long mEndTime = new Date().getTime();
                    ModelLogUtil.e("压缩耗时：" + dealTime(mEndTime - mBeginTime));
                    onCompressImageListener.onCompressSuccessClick(pics);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure on any image is passed straight on.
                onCompressImageListener.onCompressErrorClick(e);
            }
        }).launch();
    }

    public interface OnCompressImageListener {
        void onCompressErrorClick(final Throwable e);

        void onCompressSuccessClick(final ArrayList<SelectPicModel> pics);
    }

    /**
     * 压缩时间处理
     */
    public static String dealTime(long mss) {
        // Hours are dropped and UTC stops the local zone from shifting the minutes. For example,
        // 83,456 ms gives "01:23:456", while 3,600,000 ms wraps to "00:00:000".
        String time = "";
        Date date = new Date(mss);
        SimpleDateFormat format = new SimpleDateFormat("mm:ss:SSS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        time = format.format(date);
        return time;
    }

    /**
     * Reads its directory from SystemConfig rather than SystemConfigForModol and creates the
     * directory when it is absent.
     */
    private static String getSaveImagePath() {
        String path = SystemConfig.FILE_IMG_UPLOAD_PATH;
        if (!FileUtils.isExistDirectory(path)) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return path;
    }

}
