/*
 * Lets the user type a device QR code number by hand and resolves it through LedgerViewModel. The
 * confirm button is enabled only while the text field is non-empty, through an ObservableBoolean
 * bound into the layout. Pressing it sends the upper-cased text as dqNo. A result with a qrcode id
 * is packed into a DeviceQrCode string and returned as RESULT_OK under "data". A result without
 * one reveals an inline tip and leaves the screen open.
 */
package com.aldevia.device_manage.ui.task.check.handle;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityQrCodeInputBinding;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.scan.DeviceQrCode;

public class QrCodeInputActivity extends BaseDataBoundActivity<ActivityQrCodeInputBinding> implements
        View.OnClickListener, TextWatcher {

    /**
     * Bound to the layout in onDataBindingCreated; afterTextChanged turns it on and off as the
     * field gains or loses text.
     */
    private ObservableBoolean mIsButtonEnabled = new ObservableBoolean(false);
    /**
     * Bound as the layout's tip flag. Only a successful lookup with no device or an empty dqId
     * sets it, and nothing shown here clears it.
     */
    private ObservableBoolean mIsShowTips = new ObservableBoolean(false);

    private LedgerViewModel mLedgerViewModel;

    public static Intent buildIntent(Context context) {
        return new Intent(context, QrCodeInputActivity.class);
    }

    @Override
    protected void onDataBindingCreated(ActivityQrCodeInputBinding binding) {
        binding.titleBar.tvTitle.setText(R.string.scan_qr_code_title);
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.etInputQrCode.addTextChangedListener(this);
        binding.btnSure.setOnClickListener(this);

        binding.setButtonEnable(mIsButtonEnabled);
        binding.setIsShowTips(mIsShowTips);

    }

    @Override
    protected void initData() {
        mLedgerViewModel = new ViewModelProvider(this).get(LedgerViewModel.class);

        mLedgerViewModel.getLedgerInfoResult().observe(this, new Observer<ApiResponse<LedgerDevice>>() {
            @Override
            public void onChanged(ApiResponse<LedgerDevice> apiResponse) {
                switch (apiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(apiResponse.message);
                        break;
                    case SUCCESS:
                        cancelLoading();
                        // A successful call can still mean no match: a null body or an empty dqId
                        // is treated as an unknown code, not as an error toast.
                        if (apiResponse.data == null || TextUtils.isEmpty(apiResponse.data.dqId)) {
                            mIsShowTips.set(true);
                        } else {
                            Intent intent = new Intent();
                            DeviceQrCode deviceQrCode = new DeviceQrCode();
                            // The returned project id and qrcode id fill the param of a fresh
                            // DeviceQrCode. reparseDeviceQrCode turns that into the value stored
                            // under "data", the same key a caller reads from a scan result.
                            deviceQrCode.getParam().setProjectId(apiResponse.data.projectId);
                            deviceQrCode.getParam().setQrcodeId(apiResponse.data.dqId);
                            intent.putExtra("data", deviceQrCode.reparseDeviceQrCode());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_sure) {
            QueryDevParam.QueryDevInfo queryDevInfo = new QueryDevParam.QueryDevInfo();
            // Upper-casing makes the lookup ignore the letter case of the input, so "ab12" is
            // queried as "AB12".
            queryDevInfo.dqNo = getDataBinding().etInputQrCode.getText().toString().toUpperCase();
            mLedgerViewModel.getLedgerInfo(queryDevInfo);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button's enabled state follows the text length: any character enables it, and
        // clearing the field disables it again.
        mIsButtonEnabled.set(s.length() > 0);
    }
}
