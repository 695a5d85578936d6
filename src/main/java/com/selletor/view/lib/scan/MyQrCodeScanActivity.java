package com.selletor.view.lib.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The QR scanner screen. It returns the scanned text to the caller as the "scan_result" extra
 * (RESULT_OK). There is no camera decoder in this build: the code is typed into the field (or
 * handed in as the "scan_result" extra of the starting intent, which is returned at once).
 */
public class MyQrCodeScanActivity extends Activity {

    public static final String EXTRA_SCAN_RESULT = "scan_result";

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyQrCodeScanActivity.class), requestCode);
    }

    public static void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), MyQrCodeScanActivity.class), requestCode);
    }

    /** The scanned text from the result intent, or null. */
    public static String parseScanResult(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_SCAN_RESULT);
    }

    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String given = getIntent().getStringExtra(EXTRA_SCAN_RESULT);
        if (!TextUtils.isEmpty(given)) {
            finishWith(given);
            return;
        }
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        etCode = new EditText(this);
        etCode.setId(android.R.id.input);
        etCode.setHint("输入二维码内容");
        root.addView(etCode);
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    finishWith(code);
                }
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    private void finishWith(String code) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCAN_RESULT, code));
        finish();
    }
}
