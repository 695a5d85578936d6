/*
 * Runs the scan-to-ledger flow from an effectively invisible activity. The calls follow a fixed
 * order: getProjects, then ScanCodeActivity, then getLedgerInfo. The project list must arrive
 * before the scanner starts, because the scanned project is checked against it. The scanned string
 * is parsed into a DeviceQrCode, and the device is then queried by its QR id. The result opens
 * LedgerMainActivity in mode 0 when no device is found, or mode 1 for an existing device. Every
 * failure, cancel or bad code shows a toast and finishes, or simply finishes.
 */
package com.aldevia.device_manage.ui.ledger;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.aldevia.sdk.qrcode.activity.ScanCodeActivity;

import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityLedgerEntranceBinding;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.scan.DeviceQrCode;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.utils.LedgerInputCheckUtil;
import com.aldevia.device_manage.vm.project.ProjectViewModel;

import java.util.List;

public class LedgerEntranceActivity extends BaseDataBoundActivity<ActivityLedgerEntranceBinding> implements View.OnClickListener {
    /**
     * Request code used to launch the scanner, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_QR_CODE = 1;
    private LedgerViewModel mLegerDeviceViewModel;
    private ProjectViewModel mProjectViewModel;
    private QueryDevParam mQrCodeInfo;
    private List<Project> mAllProjects;
    /**
     * Ensures the scanner launches only once, even if the projects result reports SUCCESS again.
     */
    private boolean mHasGetProjects=false;

    @Override
    protected void onDataBindingCreated(ActivityLedgerEntranceBinding dataBinding) {
        // shrink the window to a 1x1 pixel in the top-left corner so this entrance stays invisible
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.height = 1;
        attributes.width = 1;
        window.setAttributes(attributes);
    }

    @Override
    protected void initData() {
        //扫一扫
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        mLegerDeviceViewModel = viewModelProvider.get(LedgerViewModel.class);
        mProjectViewModel=viewModelProvider.get(ProjectViewModel.class);
        mLegerDeviceViewModel.getLedgerInfoResult().observe(this, new Observer<ApiResponse<LedgerDevice>>() {
            @Override
            public void onChanged(ApiResponse<LedgerDevice> deviceApiResponse) {
                switch (deviceApiResponse.state){
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        // A null device or one with an empty id counts as "not found". Mode 0 is
                        // opened with that data and the scanned params.
                        if ((deviceApiResponse.data==null)||(TextUtils.isEmpty(deviceApiResponse.data.id))){
                            //不存在设备信息
                            startActivity(LedgerMainActivity.buildIntent(LedgerEntranceActivity.this, 0, deviceApiResponse.data,mQrCodeInfo));
                            finish();
                        } else {
                            checkHasAuth(deviceApiResponse.data);
                        }
                        break;
                    // A failed lookup ends the flow.
                    case FAILED:
                        cancelLoading();
                        showToast(deviceApiResponse.message);
                        finish();
                        break;
                }
            }
        });

        mProjectViewModel.getProjectsResult().observe(this, new Observer<ApiResponse<List<Project>>>() {
            @Override
            public void onChanged(ApiResponse<List<Project>> listApiResponse) {
                switch (listApiResponse.state){
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        if(!mHasGetProjects){
                            mHasGetProjects=true;
                            Log.d("dev", "onChanged: 扫码");
                            // Kept for the permission check in delResultData.
                            mAllProjects = listApiResponse.data;
                            startActivityForResult(new Intent(LedgerEntranceActivity.this, ScanCodeActivity.class),REQUEST_CODE_QR_CODE);
                        }
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast("获取项目列表失败");
                        finish();
                        break;
                }
            }
        });
        mProjectViewModel.getProjects();
    }

    /**
     * A cancelled scan closes the entrance. Only RESULT_OK reaches the request switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_CANCELED){
            finish();
        }
        if(resultCode != Activity.RESULT_OK) return;
        switch (requestCode){
            case REQUEST_CODE_QR_CODE:{
                delResultData(data);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Expects the scanner to return its text in the "data" extra. The code is rejected only when
     * parsing returns null, or when qrcodeId and projectId are both empty. For example, a
     * projectId with an empty qrcodeId still passes and is queried with an empty dqId.
     */
    private void delResultData(Intent data) {
        if(data != null && data.getStringExtra("data") != null){
            DeviceQrCode qrCode = DeviceQrCode.parseDeviceQrCode(data.getStringExtra("data"));
            if(qrCode == null || (TextUtils.isEmpty(qrCode.getParam().getQrcodeId())&&TextUtils.isEmpty(qrCode.getParam().getProjectId()))){
                showToast("二维码信息有误");
                finish();
                return;
            }
            mQrCodeInfo = new QueryDevParam();
            mQrCodeInfo.projectId = qrCode.getParam().getProjectId();
            mQrCodeInfo.qrCode = qrCode.getParam().getQrcodeId();
            mQrCodeInfo.qrCodeNo = qrCode.getParam().getQrCodeNo();
            //判断是否有权限
            if(!LedgerInputCheckUtil.hasProjectPermission(mQrCodeInfo.projectId,mAllProjects)){
                showToast(getString(2131820932));
                finish();
                return;
            }
            // The lookup sends only the QR id. projectId and qrCodeNo stay in mQrCodeInfo for
            // LedgerMainActivity.
            QueryDevParam.QueryDevInfo queryDevInfo = new QueryDevParam.QueryDevInfo();
            queryDevInfo.dqId = mQrCodeInfo.qrCode;
            mLegerDeviceViewModel.getLedgerInfo(queryDevInfo);
        }else {
            showToast("二维码信息有误");
            finish();
        }
    }

    /**
     * Opens LedgerMainActivity in mode 1 with the found device and the scanned params, then closes
     * this entrance.
     */
    private void checkHasAuth(LedgerDevice info) {
        startActivity(LedgerMainActivity.buildIntent(this, 1, info, mQrCodeInfo));
        finish();
    }

    /**
     * Any click on the entrance just closes it.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
