/*
 * Prepares a photo file for upload by decoding it, shrinking it through CompressImage when the
 * file is over 200 KB, turning it upright from its EXIF orientation and writing it back over the
 * same path. startCreate does that work away from the calling thread. Success goes through
 * myHandler, which is bound to the thread that built the object, and from there startUploadThread
 * posts the path to the caller's handler. drawTextToBitmap separately stamps a text label, a
 * translucent box and a bundled watermark image onto a mutable copy of a file's pixels and returns
 * the copy without saving it. The four fields are set once in the constructor and shared by the
 * instance methods.
 */
package com.bravelin.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;

import com.didiglobal.booster.instrument.ShadowThread;
import com.bravelin.client.R;
import com.bravelin.client.model.util.CompressImage;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Rewrites the image at mPath in place on a worker thread, then reports the path to the caller's
 * handler with what 99, or -99 when it fails. The static helpers write a given bitmap to a path and
 * report through the handler passed in.
 */
public class WatermarkUtil {

    /**
     * Gets what 99 with the path in obj on success, or -99 on failure, delivered on the thread
     * that owns its Looper.
     */
    private Handler handler;

    private String mPath;

    /**
     * Multiplier for the watermark text size, which drawTextToBitmap sets to 16 * scale * 3
     * pixels; for example, scale 2 gives 96.
     */
    private float scale;

    /**
     * Used only to load the watermark image resource in drawTextToBitmap.
     */
    private Context gContext;

    /**
     * Must be called on a thread with a Looper, because the myHandler field initializer creates a
     * Handler bound to the current thread's Looper, and that constructor throws when there is
     * none.
     */
    public WatermarkUtil(Handler handler, String mPath, float scale, Context gContext){
        this.handler = handler;
        this.mPath = mPath;
        this.scale = scale;
        this.gContext = gContext;
    }

    /**
     * Returns at once; the outcome arrives later as a message on handler.
     */
    public void startCreate(){
        LogUtil.v("上传图片:" + mPath);
        ShadowThread.setThreadName(new ShadowThread(new Runnable() {
            @Override
            public void run() {
                saveImageToFile();
            }
        },"\u200bcom.bravelin.client.util.WatermarkUtil"), "\u200bcom.bravelin.client.util.WatermarkUtil").start();
    }

    // 图片处理完成后通知调用方
    private Handler myHandler = new Handler() {
        // Runs on the constructing thread's Looper. Within this class, what 0 is sent only by
        // saveImageToFile after the rewritten file has been saved, and any other what is ignored.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.what== 0) {
                startUploadThread();
            }
        }
    };

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 for the three plain rotation values. It
     * returns 0 for a normal, mirrored or transposed orientation, for a missing tag, or when the
     * file can't be read.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface;
            exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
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
            LogUtil.v("读取图片旋转角度异常:" + path);
        }
        return degree;
    }

    /**
     * Accepts null and swallows IOException, so it can run in finally blocks after a stream was
     * already closed or was never opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void saveImageToFile() {
        Bitmap bitmap = null;
        String outFormat = "";
        int orientation = 0;
        // The same Options object first does a bounds-only pass that fills outMimeType without
        // allocating pixels, and is then reused for the full decode.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        try {
            newOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPath, newOpts);
            // If the file can't be decoded, outMimeType and the decoded bitmap are null, a later
            // step throws, and the catch below reports -99.
            outFormat = newOpts.outMimeType;
            File file = new File(mPath);
            LogUtil.e("Main照片大小:" + file.length()/1024 + "kb");
            Bitmap image = null;
            // The size is in whole KB: 205823 bytes gives 200 and is not compressed, while 205824
            // bytes gives 201 and is. A null result from CompressImage falls back to a full-size
            // decode.
            if(file.length()/1024>200){
                image = new CompressImage(mPath).getBitmap(null); // 压缩好比例大小后再进行质量压缩
            }
            if (image !=null) {
                bitmap = image;
            }else{
                newOpts.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(mPath,newOpts);
            }

            // The orientation is read from the file on disk, which has not been overwritten yet at
            // this point. For example, a 4000x3000 image tagged ROTATE_90 becomes 3000x4000.
            orientation = readPictureDegree(mPath);
            if(Math.abs(orientation)>0){
                LogUtil.e("Main照片需要旋转角度:" + orientation);
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
            }
            // Bitmap.compress writes no EXIF data, so readers of the new file do not rotate the
            // already upright pixels a second time.
            saveBitmap(mPath,bitmap,outFormat);
            // This is reached only if every step above succeeded. On an exception the caller's
            // handler gets -99 instead, as the static helpers send.
            myHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            LogUtil.e(e);
            handler.sendEmptyMessage(-99);
        } finally {
            // Recycles the bitmap when saveBitmap did not already do so, for example after an
            // exception.
            if (bitmap!=null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * PNG input stays PNG, and anything else becomes JPEG at quality 100. After a successful
     * write the bitmap is recycled here, and the isRecycled check in the caller's finally then
     * skips it.
     */
    private void saveBitmap(String mPath,Bitmap bitmap,String outFormat){
        File file = new File(mPath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (outFormat.equals("image/png")) {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush();
                    fos.close();
                } else {
                    // A false return from compress becomes an exception, so the caller reports -99
                    // instead of success.
                    throw new IOException("compress returned false: " + mPath);
                }
            } else {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    fos.flush();
                    fos.close();
                } else {
                    throw new IOException("compress returned false: " + mPath);
                }
            }
            if (bitmap!=null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            LogUtil.e(e);
            // Rethrown unchecked so that saveImageToFile's catch sends -99.
            throw new RuntimeException(e);
        } finally {
            closeQuietly(fos);
        }
    }

    /**
     * 将处理后的图片路径发送给调用方
     *
     */
    private void startUploadThread() {
        // Starts no thread. It runs inside myHandler's handleMessage, and the size it logs is that
        // of the file as rewritten.
        File file = new File(mPath);
        LogUtil.e("压缩图片:" + mPath);
        LogUtil.e("压缩图片:" + file.length()/1024 + "kb");
        Message msg = new Message();
        msg.what = 99;
        msg.obj = mPath;
        handler.sendMessage(msg);
    }


// ==================================拍照相关开始===================================

    /**
     * 添加水印文字
     * @param filePath
     * @param watermark
     */
    public Bitmap drawTextToBitmap(String filePath, String watermark) throws FileNotFoundException {
        // The logged text size is the same 16 * scale * 3 value that is set on the paint below.
        LogUtil.e("水印图片:" + filePath + "[" + new File(filePath).length()/1024 + "kb,文字大小：" + 16*scale*3 + "]");
        // 读取原始图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // A missing file throws FileNotFoundException to the caller. A file that exists but can't
        // be decoded leaves mainBitmap null and fails at getConfig.
        FileInputStream in = new FileInputStream(filePath);
        Bitmap mainBitmap;
        try {
            mainBitmap = BitmapFactory.decodeStream(in,null,options);
        } finally {
            closeQuietly(in);
        }
        //创建新的bitmap，这个bitmap是在原有bitmap的基础上修改过的；
        Bitmap.Config config = mainBitmap.getConfig();
        // getConfig can return null, and copy needs a concrete config, so ARGB_8888 is used in
        // that case.
        if(config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        //在新建的bitmap的基础上修改
        Bitmap newBitmap = mainBitmap.copy(config, true);
        LogUtil.e("水印图片宽高：" + newBitmap.getWidth() + "-" + newBitmap.getHeight());
        Canvas cv = new Canvas(newBitmap);

        //设置画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The cast truncates, so scale 1.1 gives 52.8, which becomes 52.
        paint.setTextSize((int) (16 * scale * 3));
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

        Rect bounds = new Rect();
        //返回包围整个字符串的最小的一个Rect区域
        paint.getTextBounds(watermark, 0, watermark.length(), bounds);
        // x puts the text bounds' right edge at the bitmap's right edge, and y is the baseline at
        // about nine tenths of the height, computed in integers. For example, a 1000x800 bitmap
        // with 300x40 bounds gives x = 700 and y = (840 / 10) * 9 = 756.
        int x = newBitmap.getWidth() - bounds.width();
        int y = (newBitmap.getHeight() + bounds.height()) / 10 * 9;
        float textWidth = paint.measureText(watermark);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeigth = fm.descent - fm.ascent;

        // setColor overwrites the alpha, which is why setAlpha follows each setColor.
        paint.setColor(Color.parseColor("#226fff"));
        paint.setAlpha(144);
        // Horizontally, the box runs from two thirds of a line height left of x to x + textWidth.
        // This covers the text, which starts a third of a line height left of x.
        cv.drawRect(new RectF(x-textHeigth/3*2, y+textHeigth/3, x+textWidth, y-textHeigth), paint);

        paint.setColor(Color.WHITE);
        paint.setAlpha(255);

        //写文字
        cv.drawText(watermark, x-textHeigth/3, y, paint);
        options.inJustDecodeBounds = false;
        // Ties the watermark image's size to the text size. Below text size 112 the value is 0,
        // and from 112 to 223 it is 1; both mean full size. A size of 224 or more gives 2 or more
        // and shrinks the image. At scale 2, (int)(96 * 4 / 3 * 1.3 / 194) = 0.
        options.inSampleSize = (int)(paint.getTextSize() * 4 / 3 * 1.3 / 194);
        //这里的bitmap是水印图片
        Bitmap waterbitmap = BitmapFactory.decodeResource(gContext.getResources(), R.mipmap.watermark,options);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        //写图片
        cv.drawBitmap(waterbitmap, x-waterbitmap.getWidth()-textHeigth/3, y-waterbitmap.getHeight()+textHeigth/3, paint);
        // Nothing here writes newBitmap to disk; the caller receives the only reference.
        return newBitmap;
    }

    /**
     * 保存图片
     * @param bm
     */
    public static void saveImageToSd(Handler handler, Bitmap bm,String mPath) {
        // 首先保存图片
        File file = new File(mPath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Always writes JPEG at quality 100, whatever the path's extension is.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            handler.sendEmptyMessage(-99);
        } finally {
            closeQuietly(fos);
            // Runs after the catch, so a failed write sends -99 followed by 100, and a successful
            // one sends only 100.
            handler.sendEmptyMessage(100);
        }
    }

    /**
     * 压缩图片入文件
     * @param mPath
     */
    public static void compressImageToFile(String mPath,Handler handler,Bitmap bm) {
        Bitmap bitmap = null;
        String outFormat = "";
        int orientation = 0;
        FileOutputStream fos = null;
        FileOutputStream myfos = null;

        try {
            File file = new File(mPath);

            // First writes bm to mPath as JPEG, so the steps below can decode, shrink and rotate
            // it from disk the same way saveImageToFile does.
            fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPath, newOpts);
            outFormat = newOpts.outMimeType;
            File sourceFile = new File(mPath);
            LogUtil.e("Main照片大小:" + file.length()/1024 + "kb");
            Bitmap image = null;
            // Uses the same whole-KB threshold of 200 as saveImageToFile, measured on the JPEG
            // just written.
            if(sourceFile.length()/1024>200){
                image = new CompressImage(mPath).getBitmap(null); // 压缩好比例大小后再进行质量压缩
            }
            if (image !=null) {
                bitmap = image;
            }else{
                newOpts.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(mPath,newOpts);
            }

            orientation = readPictureDegree(mPath);
            if(Math.abs(orientation)>0){
                LogUtil.e("Main照片需要旋转角度:" + orientation);
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
            }

            File myfile = new File(mPath);
            myfos = new FileOutputStream(myfile);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, myfos)) {
                myfos.flush();
                myfos.close();
            }
            // File.length is queried again, so this logs the size after the second write.
            LogUtil.e("Main照片压缩后:" + file.length()/1024 + "kb");
        } catch (Exception e) {
            LogUtil.e("拍照异常：" + e.getMessage());
            handler.sendEmptyMessage(-99);
        } finally {
            if (bitmap!=null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            closeQuietly(fos);
            closeQuietly(myfos);
            // Sent from finally on every path, after the bitmap is recycled and both streams are
            // closed, so a failure produces -99 followed by 10086.
            handler.sendEmptyMessage(10086);
        }
    }
}
