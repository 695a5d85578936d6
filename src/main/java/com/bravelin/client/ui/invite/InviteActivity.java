package com.bravelin.client.ui.invite;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.QRCodeUtil;

/**
 * 邀请客户下载: shows the QR code of the residents' app download page for a customer to scan.
 */
public class InviteActivity extends BaseActivity {

    /** The same download page as the staff QR card (UserQRCodeActivity). */
    static final String DOWNLOAD_URL = "http://www.app-portal.example/download.html";

    @Override
    public void initView() {
        setContentView(R.layout.activity_invite);
    }

    @Override
    public void initData() {
        setTitle("邀请客户");
        ImageView ivQrCode = (ImageView) findViewById(R.id.iv_invite_qrcode);
        int side = getResources().getDisplayMetrics().widthPixels * 3 / 5;
        Bitmap bitmap = QRCodeUtil.createQRImage(DOWNLOAD_URL, side, side);
        if (bitmap != null) {
            ivQrCode.setImageBitmap(bitmap);
        }
    }
}
