/*
 * Shown after a failed QR scan for a named space. It offers a rescan and, once the failure count
 * reaches three, a link to type the code by hand. Whichever screen it opens, its result is passed
 * straight back to this screen's caller and this screen closes, so the caller gets the scan or
 * manual-entry result as if it had launched that screen itself.
 */
package com.aldevia.device_manage.ui.task.check.handle;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import cn.aldevia.sdk.qrcode.activity.ScanCodeActivity;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityScanCodeFailedBinding;

public class ScanCodeFailedActivity extends BaseDataBoundActivity<ActivityScanCodeFailedBinding> implements View.OnClickListener {

    private String mSpaceName;

    public static Intent buildIntent(Context context, String spaceName, int failedCount) {
        Intent intent = new Intent(context, ScanCodeFailedActivity.class);
        intent.putExtra("SPACE_NAME", spaceName);
        intent.putExtra("SCAN_CODE_FAILED_COUNT", failedCount);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityScanCodeFailedBinding binding) {

        mSpaceName = getIntent().getStringExtra("SPACE_NAME");
        // A missing count reads as 0, which keeps the manual-entry link hidden.
        int failedCount = getIntent().getIntExtra("SCAN_CODE_FAILED_COUNT", 0);

        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.tvTitle.setText(R.string.scan_qr_code_title);

        binding.tvFailedTips.setText(getString(R.string.scan_qr_code_failed_tips, mSpaceName));
        binding.btnRescan.setOnClickListener(this);

        // The link text is built as HTML so its trailing confirmation phrase can be given its own
        // colour through Html.fromHtml.
        String tipsText = getString(R.string.scan_qr_code_cannot_identify_tips)
                + "<font color='#FFBA46'>点此进行确认</font>";
        binding.tvCannotIdentifyCode.setText(Html.fromHtml(tipsText));
        // The threshold is inclusive: a count of 3 shows the link and a count of 2 hides it.
        binding.tvCannotIdentifyCode.setVisibility(failedCount >= 3 ? View.VISIBLE : View.GONE);
        binding.tvCannotIdentifyCode.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_rescan) {
            startActivityForResult(ScanCodeActivity.buildIntent(this, getString(R.string.scan_error_message)), 1001);
        } else if (id == R.id.tv_can_not_identify_code) {
            startActivityForResult(QrCodeInputActivity.buildIntent(this), 1002);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Results from the rescan (1001) and from manual entry
        // (1002) are both forwarded unchanged, including a cancel, and this screen then finishes.
        setResult(resultCode, data);
        finish();
    }
}
