/*
 * A camera scan screen. initView injects routed extras, asks for the camera permission if it is
 * missing, installs a ScanFragment that reports decodes to this activity, wires the flashlight
 * toggle and shows a tip. A successful decode plays a notice sound, returns the decoded text under
 * "data" with RESULT_OK and finishes. A failed decode only shows a toast. The flashlight is
 * switched off in onDestroy.
 */
package com.aldevia.device_manage.ui.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.aldevia.sdk.qrcode.activity.CodeUtils;
import cn.aldevia.sdk.qrcode.activity.ScanCodeActivity;
import cn.aldevia.sdk.qrcode.activity.ScanFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didiglobal.booster.instrument.ShadowToast;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseActivity;

/**
 * <p> 描述：扫码
 */
public class E3ScanCodeActivity extends BaseActivity implements CodeUtils.AnalyzeCallback, View.OnClickListener {
    /**
     * Boolean extra key, read into isContinuous in initView; it defaults to false.
     */
    public static final String SCAN_CODE = "SCAN_CODE";
    /**
     * 扫码提示
     */
    public static final String SCAN_TIPS = "SCAN_TIPS";
    public static final String SCAN_FAILED_COUNT = "SCAN_FAILED_COUNT";
    /**
     * Public so the ARouter injector can assign it directly; it is filled from "tips", or from
     * SCAN_TIPS when that is empty.
     */
    public String scanTips;

    /**
     * 扫码Fragment
     */
    private ScanFragment captureFragment;
    /**
     * 是否连续解析二维码
     */
    private boolean isContinuous = false;

    private TextView tvInfo;

    /**
     * 转到我的二维码
     */
    private TextView tvToMyCode;

    /**
     * Stores the tips under SCAN_TIPS, which initView reads only when no routed "tips" value was
     * injected.
     */
    public static Intent buildIntent(Context context, String tips) {
        Intent intent = new Intent(context, E3ScanCodeActivity.class);
        intent.putExtra(SCAN_TIPS, tips);
        return intent;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_e3_sacan_code;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Must run before the scanTips check at the end of this method, or the routed tip would be
        // ignored.
        ARouter.getInstance().inject(this);
        // The request is asynchronous and the rest of initView runs anyway. On grant,
        // onRequestPermissionsResult calls initView again.
        initPermission();

        isContinuous = getIntent().getBooleanExtra(SCAN_CODE, false);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvInfo.setVisibility(View.GONE);
        tvToMyCode = (TextView) findViewById(R.id.tv_to_my_code);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);

        // A new fragment is made on every initView call, and replace drops any earlier one, so a
        // second run does not stack scanners.
        captureFragment = new ScanFragment();
        captureFragment.setAnalyzeCallback(this);
        // 替换扫描Fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

        //闪光灯
        final Button btnFlashLight = (Button) findViewById(R.id.btn_flashlight);
        btnFlashLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state mirrors the light: it is flipped first, then passed
                // on, so on goes true and off goes false.
                btnFlashLight.setSelected(!btnFlashLight.isSelected());
                CodeUtils.isLightEnable(btnFlashLight.isSelected());
            }
        });

        TextView tvScanTips = (TextView) findViewById(R.id.tv_scan_tips);
        // 未通过路由传入提示时读取 SCAN_TIPS
        if (TextUtils.isEmpty(scanTips)) {
            scanTips = getIntent().getStringExtra(SCAN_TIPS);
        }
        // Shows a default prompt when neither extra supplied a tip.
        tvScanTips.setText(TextUtils.isEmpty(scanTips) ? "请扫描二维码" : scanTips);
    }

    @Override
    protected void initListener() {
        tvToMyCode.setOnClickListener(this);
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        //声音
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.notice);
        // MediaPlayer.create returns null when the sound cannot be prepared; in that case the
        // result is still delivered, only silently.
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each player frees itself after playing, since the activity finishes at once
                    // and keeps no reference to it.
                    mp.release();
                }
            });
            player.start();
        }
        Intent intent = new Intent();
        // Callers read the decoded text from the "data" extra.
        intent.putExtra("data", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAnalyzeFailed() {
        ShadowToast.show(Toast.makeText(this, "无效的二维码/条码", Toast.LENGTH_SHORT));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        // Turns the light off so it does not stay on after the screen closes.
        CodeUtils.isLightEnable(false);
        super.onDestroy();
    }

    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
            if (!camera) {
                // Request code 2 must match the check in onRequestPermissionsResult; storage is
                // requested along with the camera.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, the camera, is checked. On denial nothing reruns and the screen
        // stays as it is.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initView();
        }
    }
}
