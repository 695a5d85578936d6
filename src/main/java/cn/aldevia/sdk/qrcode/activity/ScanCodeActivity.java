/*
 * Screen that returns a scanned or typed code to its caller. When camera permission is already
 * granted, the scan fragment starts at once; otherwise it starts after the user grants the
 * permission. Both a successful scan and a confirmed manual entry go through onAnalyzeSuccess,
 * which puts the code in the result intent and finishes the screen.
 */
package cn.aldevia.sdk.qrcode.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bravelin.client.R;
import com.didiglobal.booster.instrument.ShadowToast;

/**
 * Scans a QR/bar code with the camera, or takes one typed in, and returns it as the "data" extra
 * with RESULT_OK. The SCAN_TIPS extra is the hint shown under the frame.
 */
public class ScanCodeActivity extends AppCompatActivity implements CodeUtils.AnalyzeCallback {
    public static final String SCAN_TIPS = "SCAN_TIPS";
    private static final int REQUEST_CAMERA = 2;

    public static Intent buildIntent(Context context, String tips) {
        Intent intent = new Intent(context, ScanCodeActivity.class);
        intent.putExtra(SCAN_TIPS, tips);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_activity_scan_code);
        findViewById(R.id.qrcode_back).setOnClickListener(v -> onBackPressed());
        String tips = getIntent().getStringExtra(SCAN_TIPS);
        ((TextView) findViewById(R.id.qrcode_tips)).setText(TextUtils.isEmpty(tips) ? "请扫描二维码" : tips);
        final EditText input = findViewById(R.id.qrcode_input);
        findViewById(R.id.qrcode_confirm).setOnClickListener(v -> {
            // Surrounding whitespace is dropped. An empty entry shows a toast and does not finish
            // the screen.
            String code = input.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ShadowToast.show(Toast.makeText(this, "请输入编码", Toast.LENGTH_SHORT));
            } else {
                // A typed code has no image, so the bitmap is null.
                onAnalyzeSuccess(null, code);
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            // When the permission is denied, no scan starts, but manual entry still works.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    private void startScan() {
        ScanFragment fragment = new ScanFragment();
        fragment.setAnalyzeCallback(this);
        // Allowing state loss stops the commit from throwing if it runs after the activity's state
        // has been saved, which can happen when it comes from a permission result.
        getSupportFragmentManager().beginTransaction().replace(R.id.qrcode_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since exactly one permission is requested.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        Intent intent = new Intent();
        // The bitmap is ignored; only the code text is returned, under the "data" key.
        intent.putExtra(CodeUtils.RESULT_STRING, result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAnalyzeFailed() {
        ShadowToast.show(Toast.makeText(this, "无效的二维码/条码", Toast.LENGTH_SHORT));
    }

    @Override
    protected void onDestroy() {
        // CodeUtils keeps a static reference to the open camera, so the torch is switched off
        // before the screen goes away.
        CodeUtils.isLightEnable(false);
        super.onDestroy();
    }
}
