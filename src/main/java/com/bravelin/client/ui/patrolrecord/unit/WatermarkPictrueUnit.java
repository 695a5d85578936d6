/*
 * Takes a photo with the system camera and stamps a timestamp on it, writing the result back to
 * the same temporary file. toPhotograph adds an overlay layout to the activity and launches the
 * camera, and the host activity must pass its onActivityResult here. On success the photo becomes
 * the overlay container's background and the timestamp text is set. Handler messages then run in
 * order: 1 renders and saves the container, 100 removes the overlay, and 2 hands a SelectPicModel
 * to the callback. All this state sits on one shared instance, so a second toPhotograph before the
 * first finishes overwrites the context, overlay and file of the first.
 */
package com.bravelin.client.ui.patrolrecord.unit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.picselect.PicImageLoader;
import com.bravelin.client.R;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.util.ToastUtil;
import com.bravelin.client.util.WatermarkUtil;
import com.bravelin.client.view.LoadingDialog;

import java.io.File;
import java.io.IOException;

import me.nereo.multi_image_selector.utils.FileUtils;

public class WatermarkPictrueUnit {


    private Context context;
    private View view;// 要加水印图片的view视图
    private View fl_picture;// 需要保存为bitmap的容器
    private WatermarkPictrue watermarkPictrue;
    public LoadingDialog loadingDialog;


    /**
     * Created on the first call to Instance, with no locking, and reused for every later capture.
     */
    private static WatermarkPictrueUnit watermarkPictrueUnit;

    //要操作的图片文件
    private File mTmpFile;
    /**
     * The host activity must forward results carrying this request code, or the pipeline never
     * continues.
     */
    private static final int REQUEST_CAMERA = 100;

    public static WatermarkPictrueUnit Instance() {
        if (watermarkPictrueUnit == null) {
            watermarkPictrueUnit = new WatermarkPictrueUnit();
        }
        return watermarkPictrueUnit;
    }

    /**
     * @param cx 活动界面
     */
    public void toPhotograph(Context cx, WatermarkPictrue watermarkPictrue) {

        this.watermarkPictrue = watermarkPictrue;


        this.context = cx;

        loadingDialog = new LoadingDialog(context, R.style.transparentLoading);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanShow(true);

        // 初始化界面
        view = LayoutInflater.from(context).inflate(R.layout.layout_watermarkpicture, null);//创建视图对象
        fl_picture = view.findViewById(R.id.fl_picture);//获取fl
        fl_picture.setDrawingCacheEnabled(true);
        fl_picture.buildDrawingCache(true);


        ((Activity) context).addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        showCameraAction();
    }


    // 拍照
    private void showCameraAction() {

        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null resolveActivity means no app can take the picture, so a toast is shown and the
        // overlay is detached at once.
        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            mTmpFile = null;
            try {
                // A failure to create the file is printed and leaves mTmpFile null, which falls
                // through to the error toast and overlay removal below.
                mTmpFile = FileUtils.createTmpFile(context);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (mTmpFile != null && mTmpFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri photoURI = FileProvider.getUriForFile(context,
                            "com.bravelin.client.FileProvider", mTmpFile);
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                }
                    ((Activity)context).startActivityForResult(cameraIntent, REQUEST_CAMERA);
            } else {
                ShadowToast.show(Toast.makeText(context, "图片错误", Toast.LENGTH_SHORT));
                removeOverlay();
            }
        } else {
            ShadowToast.show(Toast.makeText(context, R.string.msg_no_camera, Toast.LENGTH_SHORT));
            removeOverlay();
        }
    }

    private void removeOverlay() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or other results only detach the overlay.
        if (requestCode == REQUEST_CAMERA) {
            // Any other result for this request, including a cancel, only detaches the overlay and
            // does not call the callback.
            if (resultCode == Activity.RESULT_OK && mTmpFile != null) {
                makeWaterMarkPic();
            } else {
                removeOverlay();
            }
        }

    }


    /**
     * 将图片绘制为加了水印的图片
     */
    private void makeWaterMarkPic() {
        // The loading dialog stays up through rendering and saving and is closed in
        // initSaveComplete.
        loadingDialog.setCanShow(true);
        loadingDialog.showDialog();
        initWatermarkComplete();
    }


    private void initWatermarkComplete() {
        fl_picture.setVisibility(View.VISIBLE);
        PicImageLoader instance = PicImageLoader.getInstance(3, PicImageLoader.Type.LIFO);
        // The captured file is loaded sized to fl_picture and set as its background, so drawing
        // the container later yields the photo with the watermark text over it.
        Bitmap bm = instance.getLocalImage(mTmpFile.getPath(), fl_picture);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bm);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            fl_picture.setBackground(bitmapDrawable);
        }else{
            //noinspection deprecation
            fl_picture.setBackgroundDrawable(bitmapDrawable);
        }
        TextView tv_wa = fl_picture.findViewById(R.id.tv_watermark);
        tv_wa.setText(DateTimeUtil.getHeadTimeStamp());
        // Message 1 starts saveImg 300 ms later, after the background and timestamp text have been
        // set.
        myHandler.sendEmptyMessageDelayed(1, 300);
    }

    /**
     * Dispatches the pipeline steps by message code; saveImg passes this same handler to
     * WatermarkUtil.saveImageToSd.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // 保存完毕
                    initSaveComplete();
                    break;
                case 99:
                    // 生成加上文字的图片
                    initWatermarkComplete();
                    break;
                case 1:
                    // 保存图片
                    saveImg();
                    break;
                case -99:
                    ToastUtil.showToast("拍照异常");
                    break;
                case 2:
                    //获取图片返回
                    SelectPicModel selectPicModel = new SelectPicModel(1, mTmpFile.getPath());
                    watermarkPictrue.watermarkPictrue(selectPicModel);
                    break;

            }
        }
    };

    // 保存加上文字的bitmap
    private void saveImg() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The rendered bitmap is saved over mTmpFile's own path, so the original photo
                // file is replaced by the watermarked one.
                WatermarkUtil.saveImageToSd(myHandler, generateBitmap(), mTmpFile.getPath());
            }
        });
    }

    /**
     * 生成bitmap
     */
    public Bitmap generateBitmap() {
        PicImageLoader instance = PicImageLoader.getInstance(3, PicImageLoader.Type.LIFO);
        PicImageLoader.ImageSize imageViewWidth = instance.getImageViewWidth(fl_picture);
        // The bitmap takes the size the loader computes for fl_picture, and the translate cancels
        // the view's scroll so its visible content lands at the canvas origin.
        Bitmap bitmap = Bitmap.createBitmap(imageViewWidth.getWidth(),
                imageViewWidth.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-fl_picture.getScrollX(), -fl_picture.getScrollY());
        fl_picture.draw(canvas);
        return bitmap;
    }


    // 保存完成
    private void initSaveComplete() {
        // Closes the dialog, hides the container and detaches the overlay. After 300 ms, message 2
        // gives the callback the temp file path, which now holds the watermarked picture.
        loadingDialog.closeDialog();
        fl_picture.setVisibility(View.INVISIBLE);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        myHandler.sendEmptyMessageDelayed(2, 300);
    }

    /**
     * Callback that receives the finished picture as a SelectPicModel built from the temp file
     * path.
     */
    public interface WatermarkPictrue {
        void watermarkPictrue(SelectPicModel selectPicModel);
    }
}
