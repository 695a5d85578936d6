/*
 * Shows the user's name, avatar and a QR code for a fixed download link. The QR bitmap is cached
 * as a file at SystemConfig.SDCARD_QRCODE_PATH. A background thread generates that file only when
 * it does not exist yet, then passes the path to showQrImg, which decodes it on the UI thread. The
 * avatar is loaded through Universal Image Loader only when the user has a non-empty image URL.
 */
package com.bravelin.client.ui.user.center;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.QRCodeUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class UserQRCodeActivity extends BaseActivity {
    private CircleImageView img_user_photo;
    private ImageView img_my_qr_code;
    private TextView tv_my_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_usercode);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        img_user_photo = (CircleImageView) findViewById(R.id.img_user_photo);
        img_my_qr_code = (ImageView) findViewById(R.id.img_my_qr_code);
        tv_my_name = (TextView) findViewById(R.id.tv_my_name);
    }

    @Override
    public void initData() {
        setTitle("我的二维码");
        tv_my_name.setText(UserInstance.getInstance().getUserInfo().getName());

        // Copied into a final local so that the anonymous Runnable can capture it.
        final String QRCodeFilePath = SystemConfig.SDCARD_QRCODE_PATH;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The existing file is reused on later visits, so a size chosen on one screen
                // stays until the file is removed.
                File QRCodeFile = new File(QRCodeFilePath);
                if(!QRCodeFile.exists()){
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    // Example: 1080 px wide gives 1080 - 270 = 810; integer division makes 1079
                    // give 1079 - 269 = 810.
                    int width = metric.widthPixels-metric.widthPixels/4;     // 二维码边长取屏幕宽度的3/4
                    int height = width;

                    String text = "http://www.app-portal.example/download.html";
                    // Shows the image only if generation reports success; otherwise the view stays
                    // empty.
                    if(QRCodeUtil.createQRImage(text,width,height,QRCodeFilePath)){
                        showQrImg(QRCodeFilePath);
                    }
                }else{
                    showQrImg(QRCodeFilePath);
                }
            }
        }).start();

        if(!StringUtil.isEmpty(UserInstance.getInstance().getUserInfo().getImageUrl())){
            ImageLoader.getInstance().displayImage(SystemConfig.fixImgUrl(UserInstance.getInstance().getUserInfo().getImageUrl()),img_user_photo);
        }
    }

    private void showQrImg(final String path){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // decodeFile returns null when the file cannot be decoded, which leaves the
                // ImageView without a bitmap.
                img_my_qr_code.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
