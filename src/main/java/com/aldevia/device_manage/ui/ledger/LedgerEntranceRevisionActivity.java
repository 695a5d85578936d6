/*
 * Acts as an almost invisible entry point for a scanned ledger QR code and hands the user on to
 * LedgerMainActivity. initData first registers observers on two ViewModels and then requests the
 * user's project list. When the projects arrive, delResultData parses the JSON params into a
 * QueryDevParam and checks project permission. It then asks LedgerViewModel for the device bound
 * to that QR code. The ledger result picks the next screen: associate mode when no device id comes
 * back, check-info mode otherwise. Every failure shows a toast and finishes, so the activity never
 * stays open after one pass.
 */
package com.aldevia.device_manage.ui.ledger;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityLedgerEntranceBinding;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.network.utils.GsonUtils;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.utils.LedgerInputCheckUtil;
import com.aldevia.device_manage.vm.project.ProjectViewModel;

import java.util.List;

public class LedgerEntranceRevisionActivity extends BaseDataBoundActivity<ActivityLedgerEntranceBinding>
        implements View.OnClickListener {

    /**
     * Puts the JSON QR payload under the "params" extra, which initData reads back with
     * getStringExtra.
     */
    public static Intent buildIntent(Context context, String params) {
        Intent intent = new Intent();
        intent.setClass(context, LedgerEntranceRevisionActivity.class);
        intent.putExtra("params", params);
        return intent;

    }

    private ProjectViewModel mProjectViewModel;
    private LedgerViewModel mLegerDeviceViewModel;
    /**
     * Makes delResultData run once, even if the projects LiveData delivers SUCCESS more than once.
     */
    private boolean mHasGetProjects = false;
    /**
     * Holds the parsed QR payload from delResultData; both forwarding paths to LedgerMainActivity
     * pass it along.
     */
    private QueryDevParam mQrCodeInfo;
    /**
     * When non-empty, this field is used ahead of the "params" intent extra when the projects
     * result is handled.
     */
    String params;

    @Override
    protected void onDataBindingCreated(ActivityLedgerEntranceBinding binding) {
        ARouter.getInstance().inject(this);
        Window window = getWindow();
        // Shrinks the window to 1x1 pixel at the top-left, so the user sees only what showLoading
        // and showToast display while the lookups run.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
    }


    @Override
    protected void initData() {
        final String intentParams = getIntent().getStringExtra("params");
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        mLegerDeviceViewModel = viewModelProvider.get(LedgerViewModel.class);
        mProjectViewModel = viewModelProvider.get(ProjectViewModel.class);
        mLegerDeviceViewModel.getLedgerInfoResult().observe(this, new Observer<ApiResponse<LedgerDevice>>() {
            @Override
            public void onChanged(ApiResponse<LedgerDevice> ledgerDeviceApiResponse) {
                switch (ledgerDeviceApiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        // A null body or a blank id means no device is bound to this QR code yet,
                        // so LedgerMainActivity opens in associate mode; the null data is passed
                        // through as is.
                        if (ledgerDeviceApiResponse.data == null || TextUtils.isEmpty(ledgerDeviceApiResponse.data.id)) {
                            startActivity(LedgerMainActivity.buildIntent(LedgerEntranceRevisionActivity.this, LedgerMainActivity.TAG_ASSOCIATE_DEV, ledgerDeviceApiResponse.data, mQrCodeInfo));
                            finish();
                        } else {
                            // A device with an id goes on to the check-info screen.
                            checkHasAuth(ledgerDeviceApiResponse.data);

                        }
                        break;
                    // The server message is shown and the activity closes, because this invisible
                    // window has nothing else to show.
                    case FAILED:
                        cancelLoading();
                        showToast(ledgerDeviceApiResponse.message);
                        finish();
                        break;
                }
            }
        });
        mProjectViewModel.getProjectsResult().observe(this, new Observer<ApiResponse<List<Project>>>() {
            @Override
            public void onChanged(ApiResponse<List<Project>> listApiResponse) {
                switch (listApiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        // Set before delResultData runs, so a later SUCCESS emission cannot start
                        // a second device lookup.
                        if (!mHasGetProjects) {
                            mHasGetProjects = true;
                            // Example: if the field params is null or "", the intent's "params"
                            // extra is parsed instead.
                            delResultData(TextUtils.isEmpty(params) ? intentParams : params, listApiResponse.data);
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
        // Runs after both observers are registered; its result starts the chain projects, then QR
        // parse, then device lookup.
        mProjectViewModel.getProjects();
    }

    /**
     * Checks the payload in order: present, parseable with both qrCode and projectId, then allowed
     * by the fetched project list. Only then does it query the device, passing the QR code as
     * dqId.
     */
    private void delResultData(String params, List<Project> projects) {
        if (TextUtils.isEmpty(params)) {
            showToast("二维码信息有误");
            finish();
            return;
        }

        // A null parse result goes down the same "invalid QR" path as missing fields.
        mQrCodeInfo = GsonUtils.fromJson(params, QueryDevParam.class);
        if (mQrCodeInfo == null || TextUtils.isEmpty(mQrCodeInfo.qrCode) || TextUtils.isEmpty(mQrCodeInfo.projectId)) {
            showToast("二维码信息有误");
            finish();
            return;
        }
        // Stops before any device lookup when the QR's projectId is not allowed by the fetched
        // projects.
        if (!LedgerInputCheckUtil.hasProjectPermission(mQrCodeInfo.projectId, projects)) {
            showToast(getString(R.string.tip_project_no_permission_qr));
            finish();
            return;
        }
        QueryDevParam.QueryDevInfo todoDevInfoParam = new QueryDevParam.QueryDevInfo();
        todoDevInfoParam.dqId = mQrCodeInfo.qrCode;
        mLegerDeviceViewModel.getLedgerInfo(todoDevInfoParam);
    }


    /**
     * Forwards straight to LedgerMainActivity in TAG_CHECK_DEV_INFO mode with the found device and
     * QR info, then finishes; no further check is made here.
     */
    private void checkHasAuth(LedgerDevice ledgerDevice) {
        startActivity(LedgerMainActivity.buildIntent(LedgerEntranceRevisionActivity.this, LedgerMainActivity.TAG_CHECK_DEV_INFO, ledgerDevice, mQrCodeInfo));
        finish();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
