/*
 * Lists the ledger devices stored offline for one chosen project and lets the user scan a QR code,
 * open a device, go to the download screen or upload the listed devices in one batch. Setup runs
 * in two steps: onDataBindingCreated wires the views and creates both view models, then initData
 * builds the adapter and observes the project, organization, offline-device and upload results.
 * Choosing a project sets mCurrentProjectId and calls filterByProjectId, which swaps the LiveData
 * that feeds the list. The choice comes from the first project of the first successful load or
 * from the organization popup. Scan results, row taps and notice taps all fill the shared
 * mQueryParam through valuedQueryParam before LedgerMainActivity is started with it.
 */
package com.aldevia.device_manage.ui.ledger.offline;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.aldevia.sdk.qrcode.activity.ScanCodeActivity;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityLedgerOfflineInputBinding;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.LedgerDeviceFromDbConverter;
import com.aldevia.device_manage.ui.ledger.LedgerMainActivity;
import com.aldevia.device_manage.ui.ledger.adpter.OfflineDevAdapter;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.OfflineInputParam;
import com.aldevia.device_manage.ui.ledger.model.OrganizationDbData;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.scan.DeviceQrCode;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.utils.LedgerInputCheckUtil;
import com.aldevia.device_manage.vm.project.ProjectViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.CustomDialog;
import com.aldevia.device_manage.widgets.OrganizationTreePopupWindow;
import com.aldevia.device_manage.widgets.SpaceItemDecoration;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import com.aldevia.device_manage.widgets.screen.OnScreenSelectListener;
import com.aldevia.device_manage.widgets.screen.ScreenPopupWindow;
import com.aldevia.device_manage.widgets.treeview.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class LedgerOfflineActivity extends BaseDataBoundActivity<ActivityLedgerOfflineInputBinding>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener, OfflineDevAdapter.OnNoticeClickListener {

    /**
     * onActivityResult matches this code to send scanner results to dealResult.
     */
    private static final int REQUEST_CODE_SCAN = 1;

    private LedgerViewModel mLedgerViewModel;
    private ProjectViewModel mProjectViewModel;
    private OfflineDevAdapter mAdapter;

    private OrganizationTreePopupWindow mOrganizationWindow;
    private ScreenPopupWindow mProjectWindow;
    /**
     * Entries for the project popup. The same list instance is cleared and refilled, so a popup
     * built from it sees the new contents.
     */
    private List<IScreenViewData> mProjects;
    /**
     * Organization tree for the popup. It stays null until the organization request succeeds, and
     * it is handed to the popup when the popup is first built.
     */
    private List<TreeNode<OrganizationDbData>> mOrganizations;

    /**
     * Shared by every LedgerMainActivity launch. It is overwritten just before each launch, so a
     * launch carries the values of the most recent scan, row tap or notice tap.
     */
    private QueryDevParam mQueryParam;
    /**
     * Read by filterByProjectId and by the download button. It stays null until a project is
     * picked.
     */
    private String mCurrentProjectId;
    /**
     * Gates both the initial project request and the first-project default, so later SUCCESS
     * results do not override a project the user has since picked.
     */
    private boolean mIsFirstIn = true;
    /**
     * Latest offline device list from the observer in initData; dealResult searches it for the
     * device linked to a scanned QR code.
     */
    private List<LedgerDbDevice> mLedgerDbDevices;
    /**
     * The unconverted project list, kept for the project permission check in dealResult.
     */
    private List<Project> mAllProjects;

    /**
     * Device whose notice was tapped; the notice dialog's confirm button converts and opens it.
     */
    private LedgerDbDevice mTargetDbDevice;
    /**
     * LiveData currently driving the list. It is kept so its observers can be removed before
     * switching projects; otherwise updates for the previous project would keep reaching the
     * adapter.
     */
    private LiveData<List<LedgerDbDevice>> mProjectDevices;

    @Override
    protected void onDataBindingCreated(ActivityLedgerOfflineInputBinding binding) {
        binding.titleBar.tvTitle.setText(getString(2131820775));
        binding.titleBar.ivRight.setVisibility(View.VISIBLE);
        binding.titleBar.ivRight.setImageResource(2131231327);
        binding.titleBar.ivRight.setOnClickListener(this);
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.btnDownload.setOnClickListener(this);
        binding.btnUpload.setOnClickListener(this);
        // Pull-to-refresh is turned off; list contents arrive through LiveData instead.
        binding.refresh.setEnabled(false);
        binding.tvProject.setOnClickListener(this);
        binding.rvLedger.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLedger.addItemDecoration(new SpaceItemDecoration(0, 12));
        // Registers two empty-view states and routes a click on the registered view to onRefresh.
        binding.layoutEmptyView.addState(2147483645,
                CommonEmptyView.State.createNoActionState(2131820895, 2131231194))
                .addState(2147483644,
                        CommonEmptyView.State.createReloadActionState(2131820796, 2131820955, 2131231257))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View v, int viewId, int emptyState) {
                        LedgerOfflineActivity.this.onRefresh();
                    }
                });
        // Calling create on the factory builds a new instance directly instead of fetching one
        // held by the activity's ViewModelProvider.
        mLedgerViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(LedgerViewModel.class);
        mProjectViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(ProjectViewModel.class);
    }

    @Override
    protected void initData() {
        mQueryParam = new QueryDevParam();
        mAdapter = new OfflineDevAdapter();
        mProjects = new ArrayList<>();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnNoticeClickListener(this);
        getDataBinding().rvLedger.setAdapter(mAdapter);

        // The request is sent only on first entry, but the observer below is attached regardless.
        if (mIsFirstIn) {
            mProjectViewModel.getProjects();
        }
        mProjectViewModel.getProjectsResult().observe(this, new Observer<ApiResponse<List<Project>>>() {
            @Override
            public void onChanged(ApiResponse<List<Project>> listApiResponse) {
                switch (listApiResponse.state) {
                    case SUCCESS:
                        if (listApiResponse.data == null) {
                            return;
                        }
                        // Only the first successful result sets the default. For example, projects
                        // [A, B] make A's id current, show A's text and list A's devices. An empty
                        // list clears the flag but selects nothing, so the list stays unset.
                        if (mIsFirstIn) {
                            mIsFirstIn = false;
                            mProjects.clear();
                            mProjects.addAll(listApiResponse.data);
                            mAllProjects = listApiResponse.data;
                            if (!mProjects.isEmpty()) {
                                mCurrentProjectId = mProjects.get(0).getItemId();
                                getDataBinding().tvProject.setText(mProjects.get(0).getScreenViewText());
                                filterByProjectId();
                            }
                        }
                        break;
                    case FAILED:
                        showToast(listApiResponse.message);
                        break;
                    default:
                        break;
                }
            }
        });
        // The result is only stored; it is used when tv_project is tapped and the organization
        // popup is created.
        mProjectViewModel.getOrganization();
        mProjectViewModel.getOrganizationResult().observe(this, new Observer<ApiResponse<List<TreeNode<OrganizationDbData>>>>() {
            @Override
            public void onChanged(ApiResponse<List<TreeNode<OrganizationDbData>>> listApiResponse) {
                switch (listApiResponse.state) {
                    case SUCCESS:
                        mOrganizations = listApiResponse.data;
                        break;
                    case FAILED:
                        showToast(listApiResponse.message);
                        break;
                    default:
                        break;
                }
            }
        });
        // The LiveData is requested with mCurrentProjectId as it stands when initData runs, and
        // only the latest emission is kept.
        mLedgerViewModel.getOfflineLedgerDevices(mCurrentProjectId).observe(this, new Observer<List<LedgerDbDevice>>() {
            @Override
            public void onChanged(List<LedgerDbDevice> ledgerDbDevices) {
                mLedgerDbDevices = ledgerDbDevices;
            }
        });

        // The loading indicator appears on LOADING and is cancelled on both SUCCESS and FAILED, so
        // it never stays up after a result.
        mLedgerViewModel.uploadBatchDevicesResult().observe(this, new Observer<ApiResponse<OfflineInputParam.BatchUploadStatus>>() {
            @Override
            public void onChanged(ApiResponse<OfflineInputParam.BatchUploadStatus> batchUploadStatusApiResponse) {
                switch (batchUploadStatusApiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        if (batchUploadStatusApiResponse.data == null) {
                            return;
                        }
                        // Two formatted strings are joined into one toast. With successCount 3 and
                        // failedCount 1, the first string is filled with "3" and the second with
                        // "1".
                        showToast(getString(2131820794, String.valueOf(batchUploadStatusApiResponse.data.successCount))
                                + getString(2131820792, String.valueOf(batchUploadStatusApiResponse.data.failedCount)));
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(batchUploadStatusApiResponse.message);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a single-column project popup once and reuses it. Picking an entry dismisses the
     * popup, updates the label and refilters the list.
     */
    private void initProjectWindow() {
        if (mProjectWindow == null) {
            mProjectWindow = new ScreenPopupWindow(this, 1, mProjects, false, new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow screenPopupWindow, IScreenViewData screenViewData, int position, boolean hasNextColumn) {
                    screenPopupWindow.dismiss();
                    mCurrentProjectId = screenViewData.getItemId();
                    getDataBinding().tvProject.setText(screenViewData.getScreenViewText());
                    filterByProjectId();
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow screenPopupWindow, IScreenViewData screenViewData, int position, int childPosition, boolean hasNextColumn) {

                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow screenPopupWindow, IScreenViewData screenViewData, int position, int childPosition, int thirdPosition) {

                }
            });
        }
        // The dismiss listener is set again on each show; it clears the selected state that the
        // click handler set on tv_project.
        mProjectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getDataBinding().tvProject.setSelected(false);
            }
        });
        mProjectWindow.showAsDropDown(getDataBinding().tvProject);
    }

    /**
     * Builds the organization tree popup once and reuses it. Picking a node makes that node's
     * project id current and shows the node's name.
     */
    private void initOrganizationWindow() {
        if (mOrganizationWindow == null) {
            mOrganizationWindow = new OrganizationTreePopupWindow(this, mOrganizations, new OrganizationTreePopupWindow.OnProjectSelectedListener() {
                @Override
                public void projectClicked(OrganizationDbData organizationDbData) {
                    mCurrentProjectId = organizationDbData.getProjectId();
                    getDataBinding().tvProject.setText(organizationDbData.getName());
                    filterByProjectId();
                }
            });
        }
        mOrganizationWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getDataBinding().tvProject.setSelected(false);
            }
        });
        mOrganizationWindow.showAsDropDown(getDataBinding().tvProject);
    }

    /**
     * Replaces the list's data source with the devices of mCurrentProjectId.
     */
    private void filterByProjectId() {
        if (mProjectDevices != null) {
            mProjectDevices.removeObservers(this);
        }
        mProjectDevices = mLedgerViewModel.getDevicesByProjectId(mCurrentProjectId);
        mProjectDevices.observe(this, new Observer<List<LedgerDbDevice>>() {
            @Override
            public void onChanged(List<LedgerDbDevice> ledgerDbDevices) {
                mAdapter.setList(ledgerDbDevices);
                // An empty result switches to the first registered state (the one without an
                // action) and shows the empty view; any device hides it.
                if (ledgerDbDevices.isEmpty()) {
                    getDataBinding().layoutEmptyView.changedState(2147483645);
                    getDataBinding().layoutEmptyView.setVisibility(View.VISIBLE);
                } else {
                    getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the title-bar right icon opens the scanner for a
        // result.
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.iv_right) {
            startActivityForResult(new Intent(this, ScanCodeActivity.class), REQUEST_CODE_SCAN);
        } else if (vId == R.id.btn_upload) {
            // Both permission checks must pass. Upload also needs at least one listed device, and
            // then asks for confirmation with isUpload true.
            if (!DeviceManagePermission.hasPermissions() || !DeviceManagePermission.hasUploadOfflineDevicesPermission()) {
                showToast(getString(2131820912));
            } else {
                if (mAdapter.getData().isEmpty()) {
                    showToast(getString(2131820791));
                } else {
                    makeSureDialog(getString(2131820783), true);
                }
            }
        } else if (vId == R.id.btn_download) {
            if (!DeviceManagePermission.hasPermissions() || !DeviceManagePermission.hasDownloadOfflineSettingPermission()) {
                showToast(getString(2131820912));
            } else {
                // The download screen receives the current project id, which is null if no project
                // has been chosen yet.
                startActivity(LedgerOfflineDownloadActivity.buildIntent(this, mCurrentProjectId));
            }
        } else if (vId == R.id.tv_project) {
            getDataBinding().tvProject.setSelected(true);
            initOrganizationWindow();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tapped row is converted to a LedgerDevice. A null result stops the tap; otherwise
        // the device opens with flag 1, the same flag dealResult uses for an already-linked
        // device.
        LedgerDeviceFromDbConverter converter = EntityConverter.getConverter(LedgerDeviceFromDbConverter.class);
        LedgerDevice ledgerDevice = converter.convert((LedgerDbDevice) adapter.getData().get(position));
        if (ledgerDevice == null) {
            return;
        }
        valuedQueryParam(ledgerDevice.dqId, ledgerDevice.dqNo, ledgerDevice.projectId);
        Intent intent = LedgerMainActivity.buildIntent(this, 1, ledgerDevice, mQueryParam, true);
        startActivity(intent);
    }

    @Override
    public void onNoticeClick(LedgerDbDevice dbDevice) {
        // Query values and the target device are stored before the dialog appears, because the
        // dialog's confirm action reads both later.
        valuedQueryParam(dbDevice.getDqId(), dbDevice.getDqNo(), dbDevice.getProjectId());
        mTargetDbDevice = dbDevice;
        // The view model builds the message from a fixed prefix string and the device's stored
        // error message.
        String message = mLedgerViewModel.getShowErrorMsg(getString(2131820793), dbDevice.getErrorMsg());
        makeSureDialog(message, false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SCAN) {
                dealResult(data);
            }
        }
    }

    /**
     * The dq fields map to differently named query fields: dqNo becomes qrCodeNo and dqId becomes
     * qrCode.
     */
    private void valuedQueryParam(String dqId, String dqNo, String projectId) {
        mQueryParam.qrCodeNo = dqNo;
        mQueryParam.projectId = projectId;
        mQueryParam.qrCode = dqId;
    }

    private void dealResult(Intent data) {
        // A missing "data" extra shows the error toast and also closes this screen. Unparsable
        // content below only shows the toast.
        if (data == null || data.getStringExtra("data") == null) {
            showToast("二维码信息有误");
            finish();
        } else {
            String result = data.getStringExtra("data");
            DeviceQrCode deviceQrCode = DeviceQrCode.parseDeviceQrCode(result);
            // A code is accepted when it parses and has a non-empty QR id or a non-empty project
            // id; one of the two is enough.
            if (deviceQrCode != null && (!TextUtils.isEmpty(deviceQrCode.getParam().getQrcodeId()) ||
                    !TextUtils.isEmpty(deviceQrCode.getParam().getProjectId()))) {
                // The scanned project must pass the permission check against the project list from
                // the first successful load.
                if (!LedgerInputCheckUtil.hasProjectPermission(deviceQrCode.getParam().getProjectId(), mAllProjects)) {
                    showToast(getString(2131820932));
                    return;
                }
                // Looks the QR id up among the cached offline devices. The result may be null, and
                // it is passed on as-is in that case.
                LedgerDevice dbDevice = mLedgerViewModel.hasQrCodeLinkedWithDbDevice(deviceQrCode.getParam().getQrcodeId(), mLedgerDbDevices);
                // 0 opens a new entry, 1 opens the device already linked offline
                int flag = 0;
                // Flag 1 needs a matched device with a non-empty dqId. Otherwise flag stays 0 and
                // the opened screen gets the null or unlinked device.
                if (dbDevice != null && !TextUtils.isEmpty(dbDevice.dqId)) {
                    flag = 1;
                }
                valuedQueryParam(deviceQrCode.getParam().getQrcodeId(), deviceQrCode.getParam().getQrCodeNo(), deviceQrCode.getParam().getProjectId());
                Intent intent = LedgerMainActivity.buildIntent(this, flag, dbDevice, mQueryParam, true);
                startActivity(intent);
            } else {
                showToast("二维码信息有误");
            }
        }
    }

    /**
     * Button 1 only dismisses. Button 2 dismisses and then either uploads or opens
     * mTargetDbDevice, depending on isUpload.
     */
    private void makeSureDialog(String message, boolean isUpload) {
        CustomDialog dialog = new CustomDialog.Builder(this)
                .messageText(message)
                .button1Res(2131820619)
                .button2Res(2131820670)
                .button1ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog cocoaDialog) {
                        cocoaDialog.dismiss();
                    }
                })
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog cocoaDialog) {
                        cocoaDialog.dismiss();
                        if (isUpload) {
                            // 上传所有的设备
                            uploadDevices();
                        } else {
                            // Opens the noticed device with flag 1, using the query values filled
                            // in onNoticeClick.
                            LedgerDeviceFromDbConverter converter = EntityConverter.getConverter(LedgerDeviceFromDbConverter.class);
                            LedgerDevice ledgerDevice = converter.convert(mTargetDbDevice);
                            Intent intent = LedgerMainActivity.buildIntent(LedgerOfflineActivity.this,
                                    1, ledgerDevice, mQueryParam, true);
                            startActivity(intent);
                        }

                    }
                }).build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Uploads exactly the devices currently shown, that is, those of the selected project.
     * Progress and counts come back through the upload observer registered in initData.
     */
    private void uploadDevices() {
        mLedgerViewModel.uploadBatchDevices(mAdapter.getData());
    }
}
