/*
 * Shows the details of the pass code received in the "code" intent extra: it requests the code's
 * record, fills in status, name, house and a QR image, and lets the user open the door. Requests
 * go through BraveLinApplication.dispatch with the shared handler, which gets what 1 for the scan
 * reply and what 2 for the open-door reply. An open-door reply triggers a new scan so the screen
 * refreshes. The QR bitmap is written to a file on a background thread, then loaded back on the UI
 * thread.
 */
package com.bravelin.client.ui.access;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didiglobal.booster.instrument.ShadowThread;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.pass.OpenDoorParamter;
import com.bravelin.client.model.pass.ScanPassCodeParamter;
import com.bravelin.client.model.pass.ScanPassCodeResult;
import com.bravelin.client.model.source.OpenDoorSource;
import com.bravelin.client.model.source.ScanPassCodeSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.QRCodeUtil;
import com.bravelin.client.util.SystemConfig;

public class CommunityAccessActivity extends BaseActivity {

    /**
     * Pass code from the last successful scan reply; onDischargedClick sends it, so it stays null
     * until a record has loaded.
     */
    private String passCode;

    private TextView tv_status;

    private TextView tv_status_line;

    /**
     * initData sends this as the scan request, so initView must have read it from the intent
     * first.
     */
    private String code;

    /**
     * For what 2 the payload is not read; initData simply runs the scan again so the status
     * reflects the door opening.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initScanData((ScanPassCodeResult) msg.obj);
            } else if (msg.what == 2) {
                initData();
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_community_access_info);
        setTitle("通行码信息");
        code = getIntent().getStringExtra("code");
        tv_status = findViewById(R.id.tv_status);
        tv_status_line = findViewById(R.id.tv_status_line);
    }

    @Override
    public void initData() {
        // Closed by initScanData when reply 1 arrives.
        loadingDialog.showDialog();
        ScanPassCodeParamter paramter = new ScanPassCodeParamter();
        paramter.setPassCode(code);
        BraveLinApplication.Instance().dispatch(new ScanPassCodeSource(1, handler, paramter));
    }

    private void initScanData(ScanPassCodeResult result) {
        loadingDialog.closeDialog();
        // A failure code shows the reply's description, and a success without a record shows a
        // toast; neither fills the views.
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result.getResult() != null) {
                passCode = result.getResult().getPassCode();
                String status = null;
                // Codes 01, 02 and 03 get their own labels; any other value falls to the last
                // label.
                if (result.getResult().getStatus().equals("01")) {
                    status = "生效中";
                } else if (result.getResult().getStatus().equals("02")) {
                    status = "已使用";
                } else if (result.getResult().getStatus().equals("03")) {
                    status = "已失效";
                } else {
                    status = "已作废";
                }
                // Only 01 maps to the first label; any other value, including null, gets the
                // second.
                String sex = "01".equals(result.getResult().getSex()) ? "男士" : "女士";
                tv_status.setText(status);
                // Status 01 is the only one drawn in blue and the only one that keeps the door
                // button visible.
                tv_status.setTextColor(result.getResult().getStatus().equals("01") ? getResources().getColor(R.color.text_blue) : getResources().getColor(R.color.text_black));
                tv_status_line.setBackgroundColor(result.getResult().getStatus().equals("01") ? getResources().getColor(R.color.text_blue) : getResources().getColor(R.color.text_black));
                TextView tv_id = findViewById(R.id.tv_id);
                tv_id.setText(result.getResult().getName() + " " + sex);
                TextView tv_address = findViewById(R.id.tv_address);
                tv_address.setText(result.getResult().getHouseName());
                findViewById(R.id.tv_discharged).setVisibility(result.getResult().getStatus().equals("01") ? View.VISIBLE : View.GONE);
                // The QR image is built off the main thread and handed to showQrImg only if
                // generation succeeds.
                ShadowThread.setThreadName(new ShadowThread(new Runnable() {

                    @Override
                    public void run() {
                        DisplayMetrics dm2 = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm2);
                        // Square at one third of the screen width, e.g. a 1080-pixel-wide display
                        // gives 360 by 360 pixels.
                        int w_screenWidth = dm2.widthPixels / 3;
                        boolean isSuccess = QRCodeUtil.createQRImage(result.getResult().getPassCode(), w_screenWidth, w_screenWidth, SystemConfig.VISITORS_QRCODE_PATH);
                        if (isSuccess) {
                            showQrImg(SystemConfig.VISITORS_QRCODE_PATH);
                        }
                    }
                }, "\u200bcom.bravelin.client.ui.access.CommunityAccessActivity"), "\u200bcom.bravelin.client.ui.access.CommunityAccessActivity").start();
            } else {
                showToast("无记录");
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void showQrImg(final String path) {
        // Callers run on a worker thread, so the ImageView is updated inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = BitmapFactory.decodeFile(path);
                ImageView img = (ImageView) findViewById(R.id.iv_two_code);
                img.setImageBitmap(bmp);
            }
        });
    }


    public void onForbidClick(View view) {
        finish();
    }

    /**
     * The reply arrives as what 2, which reloads the pass details.
     */
    public void onDischargedClick(View view) {
        OpenDoorParamter paramter = new OpenDoorParamter();
        paramter.setPassCode(passCode);
        BraveLinApplication.Instance().dispatch(new OpenDoorSource(2, handler, paramter));
    }
}
