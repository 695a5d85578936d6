/*
 * Shows the check tasks of one space, grouped under their devices, and lets the user mark each
 * task normal or abnormal, attach up to three watermarked photos and submit the marked tasks. Data
 * arrives through LiveData results of two view models, which initData observes before the first
 * load. Adapter clicks, EventBus events and dialogs change Task objects in place, save them
 * through updateTask and add them to mHandledTaskSet, which drives the commit button label and the
 * upload count. A device row opens only after the space has a scan record under an hour old, or
 * after a QR scan matching a listed device. The photo, permission and activity-result callbacks
 * all read mCurrentItemPosition, mCurrentPhotoPosition and mTakePhotoSponsor, so these must be set
 * before the camera is launched.
 */
package com.aldevia.device_manage.ui.task.check.handle;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.aldevia.sdk.qrcode.activity.ScanCodeActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.berwin.cocoadialog.CocoaDialogStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.databinding.ActivityTaskHandleBinding;
import com.aldevia.device_manage.databinding.DialogHandleErrorBinding;
import com.aldevia.device_manage.event.AddStaffEvent;
import com.aldevia.device_manage.event.DownloadImageEvent;
import com.aldevia.device_manage.event.InputValueAbnormalEvent;
import com.aldevia.device_manage.event.InputValueClearEvent;
import com.aldevia.device_manage.event.InputValueNormalEvent;
import com.aldevia.device_manage.event.NetworkChangeEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.interfaces.ISingleChoiceData;
import com.aldevia.device_manage.interfaces.OnResponseCallback;
import com.aldevia.device_manage.receiver.NetworkConnectChangedReceiver;
import com.aldevia.device_manage.saas.manager.UserManager;
import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.ui.login.bean.UserInfo;
import com.aldevia.device_manage.ui.picture.PictureActivity;
import com.aldevia.device_manage.ui.scan.DeviceQrCode;
import com.aldevia.device_manage.ui.task.adapter.SingleChoiceAdapter;
import com.aldevia.device_manage.ui.task.check.TaskCheckItemDecoration;
import com.aldevia.device_manage.ui.task.check.handle.adapter.TaskHandleAdapter;
import com.aldevia.device_manage.ui.task.model.SkillLabel;
import com.aldevia.device_manage.ui.task.model.SpaceScanRecord;
import com.aldevia.device_manage.ui.task.model.Staff;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskCheckInfo;
import com.aldevia.device_manage.ui.task.model.TaskCheckResult;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;
import com.aldevia.device_manage.utils.DateUtil;
import com.aldevia.device_manage.utils.DialogUtil;
import com.aldevia.device_manage.utils.DisplayUtils;
import com.aldevia.device_manage.utils.FileUtil;
import com.aldevia.device_manage.utils.ImageLoaderUtil;
import com.aldevia.device_manage.utils.ImagePickHelper;
import com.aldevia.device_manage.utils.NetworkUtil;
import com.aldevia.device_manage.vm.task.TaskHandleViewModel;
import com.aldevia.device_manage.vm.task.TaskManagerViewModel;
import com.aldevia.device_manage.widgets.BottomMenuDialog;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.CustomDialog;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen controller that acts as the click, item-click, child-click and pull-to-refresh listener
 * for its own views and adapter. Most work is split between synchronous UI handlers and observer
 * callbacks that run later against the shared position fields.
 */
public class TaskHandleActivity extends BaseDataBoundActivity<ActivityTaskHandleBinding> implements View.OnClickListener
        , OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener
        , OnItemClickListener {

    /**
     * Marks which UI started a photo action. showImage and showRemoveImageDialog branch on it to
     * decide whether a photo belongs to a list row's check result or to the abnormal-result
     * dialog's image list.
     */
    private static final int TAKE_PHOTO_SPONSOR_ITEM = 0;
    private static final int TAKE_PHOTO_SPONSOR_DIALOG = 1;

    /**
     * Supplies devices and tasks, fault reasons, operating standards, image downloads and local
     * task saves.
     */
    private TaskManagerViewModel mViewModel;
    /**
     * Supplies scan records and task upload through handleTask.
     */
    private TaskHandleViewModel mTaskHandleViewModel;
    private TaskHandleAdapter mAdapter;
    /**
     * Keeps the header of the expanded device drawn in binding.stickyHeader. It is told about
     * every expand or collapse through setExpandCollapse.
     */
    private TaskHandleStickyHelper mStickyHelper;
    /**
     * Re-inflated on each showHandleErrorDialog call, so every abnormal-result flow starts with
     * fresh views and listeners.
     */
    private DialogHandleErrorBinding mDialogErrorBinding;
    private CocoaDialog mHandleErrorDialog;
    /**
     * Points to the task's own check-result image list (assigned from
     * task.getCheckResult().getImageList()). Photos added or removed in the dialog therefore
     * change that list directly.
     */
    private List<TaskImage> mDialogErrorImageList;
    /**
     * File created for the most recent camera launch; dealCapture reads it once the capture result
     * comes back.
     */
    private File mTakePhotoImage;
    private int mTakePhotoSponsor;
    /**
     * The bottom sheet is cached together with the action labels it was built from.
     * showTaskMoreActionDialog rebuilds it only when those labels differ.
     */
    private CocoaDialog mMoreSheetDialog;
    private List<String> mMoreSheetActions;
    /**
     * Registered in initNetworkReceiver and unregistered in onDestroy.
     */
    private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;

    private String mProjectId;
    private String mSpaceId;
    private String mSpaceName;
    /**
     * Copy of the last successful load. Both QR matching and device-id matching search it, while
     * the adapter shows its flattened rows.
     */
    private List<TaskSpaceDevice> mTaskDeviceList = new ArrayList<>();
    /**
     * Adapter position of the row being worked on. Child clicks, item clicks, the abnormal-input
     * event and takePhoto set it, and observers and dialog callbacks that fire later read it to
     * find the Task.
     */
    private int mCurrentItemPosition = 0;
    /**
     * Index in the image list that the next captured photo fills. A value equal to the list size
     * appends; a smaller value replaces a photo when retaking.
     */
    private int mCurrentPhotoPosition = 0;
    private CocoaDialog mHandleCompleteDialog;
    /**
     * Tasks with a local result waiting for upload. As a HashSet, duplicates are merged through
     * Task's equals and hashCode. The set is rebuilt on each successful load and copied into the
     * commit list.
     */
    private Set<Task> mHandledTaskSet = new HashSet<>();
    /**
     * Together with mCommitFailedCount, reset at the start of each commit and incremented per
     * upload result. Upload is treated as finished when this counter reaches the size of
     * mHandledTaskSet.
     */
    private volatile AtomicInteger mCommitCompletedCount = new AtomicInteger();
    private volatile AtomicInteger mCommitFailedCount = new AtomicInteger();
    /**
     * Decided at commit time from connectivity. While it is true, every handle-task result just
     * triggers a reload and is not counted.
     */
    private boolean isOfflineUpload; // 是否离线上传
    /**
     * Incremented before each launch of the scan-failed screen, so the first mismatch passes 1.
     * Nothing in this class resets it.
     */
    private int mScanCodeFailedCount = 0;
    /**
     * Filled only from the DEVICE_ID intent extra; the ARouter payload path leaves it null.
     */
    private String mDeviceId;
    /**
     * Makes dealDeviceHasTask act only once per activity instance, even though every successful
     * load calls it.
     */
    private boolean hasDealDeviceHasTask = false;
    /**
     * Task that the cached more-actions sheet and the cached completion dialog act on. Their
     * listeners are built once, so callers must set this field before each show.
     */
    private Task tempTask;

    /**
     * Same as the five-argument overload with no device id, so the device-match step after loading
     * is skipped.
     */
    public static Intent buildIntent(Context context, String projectId, String spaceId, String spaceName) {
        return buildIntent(context, projectId, spaceId, spaceName, null);
    }

    public static Intent buildIntent(Context context, String projectId, String spaceId, String spaceName
            , String deviceId) {
        Intent intent = new Intent(context, TaskHandleActivity.class);
        intent.putExtra("PROJECT_ID", projectId);
        intent.putExtra("SPACE_ID", spaceId);
        intent.putExtra("SPACE_NAME", spaceName);
        // The extra is added only for a non-null id, so getStringExtra later returns null and
        // dealDeviceHasTask returns early.
        if (deviceId != null) {
            intent.putExtra("DEVICE_ID", deviceId);
        }
        return intent;
    }

    /**
     * Route payload injected by ARouter as a JSON string. When present, it replaces the intent
     * extras as the source of project, space and space name.
     */
    @Autowired
    public String payload;

    @Override
    protected void onDataBindingCreated(ActivityTaskHandleBinding binding) {
        // Registration here pairs with unregister in onDestroy. Subscribers can receive events as
        // soon as the screen is created.
        EventBus.getDefault().register(this);
        // Must run before payload is read below, otherwise payload is still null and the intent
        // extras are used instead.
        ARouter.getInstance().inject(this);
        if (payload != null) {
            try {
                JSONObject json = new JSONObject(payload);
                mProjectId = json.getString("project_id");
                mSpaceId = json.getString("space_id");
                mSpaceName = json.getString("space_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mProjectId = getIntent().getStringExtra("PROJECT_ID");
            mSpaceId = getIntent().getStringExtra("SPACE_ID");
            mSpaceName = getIntent().getStringExtra("SPACE_NAME");
            mDeviceId = getIntent().getStringExtra("DEVICE_ID");
        }

        binding.titleBar.tvTitle.setText(mSpaceName != null ? mSpaceName : "");
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.refresh.setOnRefreshListener(this);

        binding.rvTaskHandle.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskHandleAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        binding.rvTaskHandle.setAdapter(mAdapter);
        // Creates the sticky helper from the header view and adapter; its decoration is added
        // first so it is laid out before the spacing decoration.
        mStickyHelper = new TaskHandleStickyHelper(binding.stickyHeader, mAdapter);
        binding.rvTaskHandle.addItemDecoration(mStickyHelper.getStickyItemDecoration());
        // Adds vertical spacing between rows using 10 dp and 1 dp values converted to pixels.
        binding.rvTaskHandle.addItemDecoration(new TaskCheckItemDecoration(DisplayUtils.dip2px(10), DisplayUtils.dip2px(1)));

        binding.layoutNextStep.btnNextStep.setOnClickListener(this);

        // Registers two empty-view states under these integer keys; the load observer switches to
        // them by the same keys. A click on the registered view reloads through onRefresh.
        binding.layoutEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(R.string.no_task, R.drawable.ic_no_task))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(R.string.no_network, R.string.reload, R.drawable.ic_no_network))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int emptyViewState, int state) {
                        onRefresh();
                    }
                });

        // With the set still empty, this disables the commit button and shows the plain label.
        setCommitText();
        initNetworkReceiver();
    }

    @Override
    protected void initData() {
        // Both view models are scoped to this activity, so they and their LiveData survive
        // configuration changes.
        ViewModelProvider provider = new ViewModelProvider(this);
        mViewModel = provider.get(TaskManagerViewModel.class);
        mTaskHandleViewModel = provider.get(TaskHandleViewModel.class);

        // Drives the refresh spinner, list content and empty states from the device-and-task load.
        mViewModel.getDevicesAndTasksResult().observe(this, new Observer<ApiResponse<List<TaskSpaceDevice>>>() {
            @Override
            public void onChanged(ApiResponse<List<TaskSpaceDevice>> response) {
                switch (response.state) {
                    case LOADING:
                        getDataBinding().refresh.setRefreshing(true);
                        break;
                    case SUCCESS:
                        getDataBinding().refresh.setRefreshing(false);
                        // Cleared on every success, even when data is null, so a null result
                        // leaves the commit count at zero.
                        mHandledTaskSet.clear();
                        if (response.data != null) {
                            mTaskDeviceList.clear();
                            mTaskDeviceList.addAll(response.data);
                            mAdapter.setList(mTaskDeviceList);
                            for (TaskSpaceDevice spaceDevice : mTaskDeviceList) {
                                for (Task task : spaceDevice.getTaskList()) {
                                    // A task counts as pending when its check result is nonzero
                                    // and its upload status is 0. After a reload, the commit count
                                    // therefore again includes results saved locally but not yet
                                    // uploaded.
                                    if (task.getCheckResult().getCheckResult() != 0 && task.getUploadStatus() == 0) {
                                        mHandledTaskSet.add(task);
                                    }
                                }
                            }
                            // Updates the commit label and enabled state from the set that was
                            // just rebuilt.
                            setCommitText();
                            getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                        }
                        if (response.data == null || response.data.isEmpty()) {
                            getDataBinding().layoutEmptyView.changedState(2147483645).setVisibility(View.VISIBLE);
                        }
                        // Runs after the list is filled, because the device-id match searches
                        // mTaskDeviceList.
                        dealDeviceHasTask();
                        break;
                    case FAILED:
                        getDataBinding().refresh.setRefreshing(false);
                        showToast(response.message);
                        // On a failed reload the existing rows stay visible; the no-network state
                        // appears only when nothing is listed.
                        if (mAdapter.getItemCount() == 0) {
                            getDataBinding().layoutEmptyView.changedState(2147483644).setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

        // Each SUCCESS or FAILED emission stands for one uploaded task. The toast appears only
        // after as many emissions as there are pending tasks.
        mTaskHandleViewModel.getHandleTaskResult().observe(this, new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
                // An offline commit already showed its toast at submit time, so any emission here
                // just reloads the list.
                if (isOfflineUpload) {
                    onRefresh();
                    return;
                }
                switch (response.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                    case FAILED:
                        if (response.state == ApiResponse.NetworkState.FAILED) {
                            mCommitFailedCount.addAndGet(1);
                        }
                        // Completion is reached when the incremented counter equals the pending
                        // set size. For three tasks with one failure, the third emission makes the
                        // counter 3; the failure counter is 1, so the toast reports 2 uploaded and
                        // 1 failed.
                        if (mHandledTaskSet.size() == mCommitCompletedCount.addAndGet(1)) {
                            cancelLoading();
                            // Reloading rebuilds mHandledTaskSet from upload status, so tasks that
                            // uploaded drop out of the commit count.
                            onRefresh();
                            if (mCommitFailedCount.get() > 0) {
                                int temp = mCommitCompletedCount.get() - mCommitFailedCount.get();
                                showToast(temp + "条任务上传成功," + mCommitFailedCount.get() + "条任务上传失败,30分钟后重新上传");
                            } else {
                                showToast(mHandledTaskSet.size() + "条任务已提交成功");
                            }
                        }
                        break;
                }
            }
        });

        mViewModel.getFaultReasonsResult().observe(this, new Observer<ApiResponse<List<FaultData>>>() {
            @Override
            public void onChanged(ApiResponse<List<FaultData>> response) {
                switch (response.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        // The no-knowledge dialog appears only when the reason list is empty, the
                        // device is offline and no offline knowledge was downloaded. Any other
                        // empty result still opens the dialog, which then skips the reason step.
                        if ((response.data == null || response.data.isEmpty()) && !NetworkUtil.isNetworkConnected(TaskHandleActivity.this)
                                && !mViewModel.hasDownloadOfflineKnowledge()) {
                            showNoKnowledgeCacheDialog();
                            return;
                        }
                        // The row at mCurrentItemPosition must be a Task. A child click or the
                        // abnormal-input event sets this position before getFaultReasons is
                        // called.
                        Task task = (Task) mAdapter.getItem(mCurrentItemPosition);
                        // Copies the fault reasons into the single-choice type; a null list
                        // becomes an empty one, which sends showHandleErrorDialog straight to the
                        // remark and image step.
                        List<ISingleChoiceData> temp = new ArrayList<>();
                        if (response.data != null) {
                            temp.addAll(response.data);
                        }
                        showHandleErrorDialog(task, temp);
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(response.message);
                        break;
                }
            }
        });

        mViewModel.getStandardDetailResult().observe(this, new Observer<ApiResponse<QuestionInfo>>() {
            @Override
            public void onChanged(ApiResponse<QuestionInfo> response) {
                switch (response.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        if (response.data != null && response.data.getContent() != null) {
                            // Html.fromHtml parses the stored HTML and toString drops the markup,
                            // leaving plain text for the dialog message.
                            String str = Html.fromHtml(response.data.getContent()).toString();
                            showOperatingStandardsDialog(str);
                        } else if (!NetworkUtil.isNetworkConnected(TaskHandleActivity.this) && !mViewModel.hasDownloadOfflineKnowledge()) {
                            showNoKnowledgeCacheDialog();
                        } else {
                            showToast(getString(R.string.no_operating_standard));
                        }
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(response.message);
                        break;
                }
            }
        });

        mViewModel.getDownloadImageResult().observe(this, new Observer<ApiResponse<Task>>() {
            @Override
            public void onChanged(ApiResponse<Task> response) {
                // Only success matters here. The whole list is redrawn because the event carries a
                // task, not an adapter position.
                if (response.state == ApiResponse.NetworkState.SUCCESS) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mTaskHandleViewModel.getGetScanRecordResult().observe(this, new Observer<SpaceScanRecord>() {
            @Override
            public void onChanged(SpaceScanRecord spaceScanRecord) {
                // a scan of this space within the last hour is still valid
                boolean isExist = spaceScanRecord != null
                        && (System.currentTimeMillis() - spaceScanRecord.getScanTime()) <= (60 * 60 * 1000);
                // A null record, or one older than the hour, sends the user to the QR scanner. The
                // scan result path in onActivityResult then expands the row.
                if (!isExist) {
                    goScanCode();
                } else {
                    // Expands the chosen device and collapses the others, then tells the sticky
                    // helper so the header matches the new state.
                    mAdapter.expandAndCollapseOther(mCurrentItemPosition, false, false,
                            true, true, 110, 111);
                    mStickyHelper.setExpandCollapse(mCurrentItemPosition);
                }
            }
        });

        // The first load is started only after all observers are attached.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Requests only this space, wrapped in a one-element array.
        mViewModel.getDevicesAndTasks(mProjectId, new String[]{mSpaceId}, 3);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_next_step) {
            // Uploads a snapshot copy, so later changes to mHandledTaskSet do not change the list
            // handed to the view model.
            commitHandleResult(new ArrayList<>(mHandledTaskSet));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mAdapter.getItem(position) instanceof TaskSpaceDevice) {
            if (((TaskSpaceDevice) mAdapter.getItem(position)).isExpanded()) {
                // Collapsing needs no scan check and happens at once, with the sticky header
                // updated to match.
                mAdapter.collapse(position, true, true, 110);
                mStickyHelper.setExpandCollapse(position);
            } else {
                // Expansion is asynchronous: the position is stored here and the scan-record
                // observer or the scan result expands it later.
                mCurrentItemPosition = position;
                mTaskHandleViewModel.getScanRecord(mSpaceId);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the type check so that later callbacks such as fault reasons, photo
        // capture or staff selection find this row.
        mCurrentItemPosition = position;
        if (adapter.getItem(position) instanceof Task) {
            Task task = (Task) adapter.getItem(position);
            TaskCheckResult checkResult = task.getCheckResult();
            int id = view.getId();
            if (id == R.id.bt_right) {
                showTaskMoreActionDialog(task);
            } else if (id == R.id.tv_error) {
                // The error button is ignored when the task already has result 2, the value
                // setAbnormalCheckResult writes.
                if (checkResult.getCheckResult() != 2) {
                    handleError(task);
                }
            } else if (id == R.id.tv_offline) {
                // For an abnormal task, this button first asks to clear the fault data. Otherwise
                // it marks the task normal right away.
                if (checkResult.getCheckResult() == 2) {
                    showClearErrorInfoDialog(task);
                } else {
                    setNormalCheckResult(task);
                }
            } else if (id == R.id.iv_image1) {
                // Each image slot opens the view/retake/delete menu for index 0, 1 or 2 of the
                // row's image list, marking the item as the photo sponsor.
                mTakePhotoSponsor = TAKE_PHOTO_SPONSOR_ITEM;
                showDealPhotoDialog(checkResult.getImageList(), 0, position);
            } else if (id == R.id.iv_image2) {
                mTakePhotoSponsor = TAKE_PHOTO_SPONSOR_ITEM;
                showDealPhotoDialog(checkResult.getImageList(), 1, position);
            } else if (id == R.id.iv_image3) {
                mTakePhotoSponsor = TAKE_PHOTO_SPONSOR_ITEM;
                showDealPhotoDialog(checkResult.getImageList(), 2, position);
            } else if (id == R.id.iv_add) {
                mTakePhotoSponsor = TAKE_PHOTO_SPONSOR_ITEM;
                // Passing the current list size as the photo index makes showImage append the new
                // photo.
                takePhoto(position, checkResult.getImageList().size());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 16 comes from requestCapturePermission. Both grants are needed, in the same order
        // as the request: storage, then camera.
        if (requestCode == 16) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Retries with the positions takePhoto stored before asking, so the photo still
                // lands in the intended row and slot.
                takePhoto(mCurrentItemPosition, mCurrentPhotoPosition);
            } else {
                showPermissionDeniedDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves mTakePhotoImage unused and any row
        // unexpanded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImagePickHelper.REQUEST_CODE_CAPTURE:
                    // Handles the camera result: watermarks the file and places it through
                    // showImage.
                    dealCapture();
                    break;
                // Request code 1001 is shared by the scanner and the scan-failed screen, so a
                // result from either is checked here.
                case 1001: {
                    if (data == null) {
                        return;
                    }
                    String content = data.getStringExtra("data");
                    boolean isMatch = false;
                    if (content != null) {
                        // A scan counts as a match when its parsed QR code id equals the QR code
                        // id of any listed device. Unparseable content or a missing extra counts
                        // as a mismatch.
                        DeviceQrCode deviceQrCode = DeviceQrCode.parseDeviceQrCode(content);
                        if (deviceQrCode != null) {
                            String qrCodeId = deviceQrCode.getParam().getQrcodeId();
                            for (TaskSpaceDevice device : mTaskDeviceList) {
                                if (Objects.equals(qrCodeId, device.getQrCodeId())) {
                                    isMatch = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (isMatch) {
                        // Records the scan time so later expansions within the hour skip the
                        // scanner, then expands the stored row and collapses the others.
                        mStickyHelper.setExpandCollapse(mCurrentItemPosition);
                        mTaskHandleViewModel.addScanRecord(mSpaceId, System.currentTimeMillis());
                        mAdapter.expandAndCollapseOther(mCurrentItemPosition, false, false,
                                true, true, 110, 111);
                    } else {
                        // On a mismatch, the failed screen is opened with the incremented count
                        // under the same request code; its OK result comes back into this case.
                        startActivityForResult(ScanCodeFailedActivity.buildIntent(this, mSpaceName, ++mScanCodeFailedCount), 1001);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus and broadcast delivery to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mNetworkConnectChangedReceiver != null) {
            unregisterReceiver(mNetworkConnectChangedReceiver);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        if (event.isNetworkConnected) {
            getDataBinding().tvNetworkError.setVisibility(View.GONE);
        } else {
            getDataBinding().tvNetworkError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. The position is
     * stored so the fault-reasons observer opens the dialog for this row.
     */
    @Subscribe
    public void OnInputValueAbnormalEvent(InputValueAbnormalEvent event) {
        mCurrentItemPosition = event.position;
        handleError(event.task);
    }

    @Subscribe
    public void OnInputValueNormalEvent(InputValueNormalEvent event) {
        // setNormalCheckResult adds the task again; the set merges the duplicate.
        mHandledTaskSet.add(event.task);
        setNormalCheckResult(event.task);
        setCommitText();
    }

    @Subscribe
    public void OnInputValueClearEvent(InputValueClearEvent event) {
        // Drops the task from the pending set and saves it. The result fields are left as they are
        // here.
        mHandledTaskSet.remove(event.task);
        saveHandleResult(event.task);
        setCommitText();
    }

    @Subscribe
    public void onAddStaffEvent(AddStaffEvent event) {
        // Assumes mCurrentItemPosition still points to the task for which the staff screen was
        // opened. The staff list is replaced in memory but not saved here.
        Task task = (Task) mAdapter.getItem(mCurrentItemPosition);
        task.setOtherMembers(event.staffList);
    }

    @Subscribe
    public void onDownloadImageEvent(DownloadImageEvent event) {
        // Passes the task and image id on to the view model; the result arrives through
        // getDownloadImageResult.
        mViewModel.downloadImage(event.task, event.imageId);
    }

    private void initNetworkReceiver() {
        mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for the system connectivity broadcast; the receiver is unregistered in
        // onDestroy.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkConnectChangedReceiver, filter);
    }

    private void setDialogAction(String action, Task task) {
        // Actions are matched by their localized labels, the same strings showTaskMoreActionDialog
        // puts into the sheet.
        if (Objects.equals(getString(R.string.take_photo), action)) {
            TaskCheckResult checkResult = task.getCheckResult();
            mTakePhotoSponsor = TAKE_PHOTO_SPONSOR_ITEM;
            // Appends a new photo after the existing ones, using the row at mCurrentItemPosition.
            takePhoto(mCurrentItemPosition, checkResult.getImageList().size());
        } else if (Objects.equals(getString(R.string.add_order_staff), action)) {
            // Collects the task's skill label ids through a set, so repeated labels are passed
            // once.
            Set<String> skillIdSet = new HashSet<>();
            for (SkillLabel label : task.getTaskLabels()) {
                skillIdSet.add(label.getId());
            }
            ArrayList<String> ids = new ArrayList<>();
            for (Staff staff : task.getOtherMembers()) {
                ids.add(staff.getId());
            }
            // Passes the project, the unique skill ids and the ids of staff already on the task.
            startActivity(AddStaffActivity.buildIntent(TaskHandleActivity.this, mProjectId, new ArrayList<>(skillIdSet), ids));
        } else if (Objects.equals(getString(R.string.operating_standard), action)) {
            // The standard text arrives asynchronously through getStandardDetailResult.
            mViewModel.getStandardDetail(task.getStandardId());
        }
    }

    private void showTaskMoreActionDialog(Task task) {
        this.tempTask = task;
        List<String> actionData = new ArrayList<>();
        // The photo action is offered only while the task has fewer than three images, the same
        // cap the dialog's add button uses.
        if (task.getCheckResult().getImageList().size() < 3) {
            actionData.add(getString(R.string.take_photo));
        }
        // The add-staff action is offered only when the user's identity value is not 1.
        if (UserManager.getInstance().getIdentity() != 1) {
            actionData.add(getString(R.string.add_order_staff));
        }
        actionData.add(getString(R.string.operating_standard));

        // The sheet is reused until its actions change. Its listener reads tempTask, which is why tempTask
        // is set at the top of this method before each show.
        if (mMoreSheetDialog == null || !actionData.equals(mMoreSheetActions)) {
            // Stores the labels used to build the sheet so the next call can compare them and
            // reuse the sheet.
            mMoreSheetActions = actionData;
            mMoreSheetDialog = DialogUtil.bottomSheetDialog(this, R.string.task_more_action,
                    actionData, R.string.cancel, new DialogUtil.OnActionClickListener() {
                        @Override
                        public void onActionClick(String data, int position) {
                            setDialogAction(data, tempTask);
                            if (mMoreSheetDialog != null && mMoreSheetDialog.isShowing()) {
                                mMoreSheetDialog.dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mMoreSheetDialog != null && mMoreSheetDialog.isShowing()) {
                                mMoreSheetDialog.dismiss();
                            }
                        }
                    });
        }
        // Shown every time; tempTask was already set at the top.
        mMoreSheetDialog.show();
    }

    private void showOperatingStandardsDialog(String content) {
        // Read-only dialog with a single confirm button that only dismisses.
        new CustomDialog.Builder(this)
                .titleRes(R.string.operating_standard)
                .messageText(content)
                .button2Res(R.string.determine)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * Confirming clears the abnormal reason, remark and image list, then marks the task normal,
     * which saves it.
     */
    private void showClearErrorInfoDialog(Task task) {
        new CustomDialog.Builder(this)
                .messageRes(R.string.is_fix_error)
                .button1Res(R.string.cancel)
                .button2Res(R.string.fixed)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        // Uses the task captured when the dialog was built, not the current
                        // adapter position.
                        TaskCheckResult checkResult = task.getCheckResult();
                        checkResult.setAbnormalReasonId(null);
                        checkResult.setAbnormalReasonName(null);
                        checkResult.setAbnormalRemark(null);
                        checkResult.setImageList(new ArrayList<TaskImage>());
                        setNormalCheckResult(task);
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * Confirming discards the remark by closing both this prompt and the abnormal-result dialog.
     */
    private void showCancelRemarkDialog(CocoaDialog handleErrorDialog) {
        new CustomDialog.Builder(this)
                .messageRes(R.string.is_back_and_clear_data)
                .button1Res(R.string.cancel)
                .button2Res(R.string.fixed)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        handleErrorDialog.dismiss();
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    private void showHandleErrorDialog(Task task, List<ISingleChoiceData> dialogListData) {
        // Guards against a second fault-reasons emission opening a duplicate dialog.
        if (mHandleErrorDialog != null && mHandleErrorDialog.isShowing()) {
            return;
        }
        // A fresh binding each time means the texts, listeners and remark input of an earlier flow
        // do not carry over.
        mDialogErrorBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_handle_error,
                null, false);
        // A width of -1 equals ViewGroup.LayoutParams.MATCH_PARENT. The dialog is bottom-aligned
        // at half the screen height and can be closed only through its own buttons.
        mHandleErrorDialog = new CocoaDialog.Builder(this, CocoaDialogStyle.custom)
                .setCustomContentView(mDialogErrorBinding.getRoot())
                .setCustomWidth(-1)
                .setCustomHeight(DisplayUtils.getScreenHeight(this) / 2)
                .setCustomGravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .build();
        mHandleErrorDialog.show();
        if (dialogListData != null && !dialogListData.isEmpty()) {
            // Preselects the first reason, so the next-step handler always finds a selected item.
            dialogListData.get(0).setSelected(true);
            SingleChoiceAdapter adapter = new SingleChoiceAdapter();
            mDialogErrorBinding.rvErrorReason.setAdapter(adapter);
            adapter.replace(dialogListData);
            showHandleErrorReasons(task);
        } else {
            // Without reasons, the dialog goes straight to the remark and image step with a null
            // reason.
            showHandleErrorRemarkAndImages(task, null);
        }
    }

    private void showHandleErrorReasons(Task task) {
        // The window can be null before the dialog is attached; the step is then skipped.
        if (mHandleErrorDialog.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = mHandleErrorDialog.getWindow().getAttributes();
        // Restores half-screen height, because the remark and image step switches the window to
        // wrap content.
        lp.height = DisplayUtils.getScreenHeight(this) / 2;
        mHandleErrorDialog.getWindow().setAttributes(lp);
        mDialogErrorBinding.tvTitle.setText(R.string.select_fault_reason);
        mDialogErrorBinding.tvBack.setText(R.string.cancel);
        mDialogErrorBinding.tvNextStep.setText(R.string.next_step);
        mDialogErrorBinding.rvErrorReason.setLayoutManager(new LinearLayoutManager(this));
        // Adds the divider only once, so returning to this step does not stack dividers.
        if (mDialogErrorBinding.rvErrorReason.getItemDecorationCount() == 0) {
            mDialogErrorBinding.rvErrorReason.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .colorResId(R.color.neutral1D)
                    .build());
        }
        mDialogErrorBinding.rvErrorReason.setVisibility(View.VISIBLE);
        mDialogErrorBinding.clRemark.setVisibility(View.GONE);
        mDialogErrorBinding.llImage.setVisibility(View.GONE);
        mDialogErrorBinding.ivAdd.setVisibility(View.GONE);

        mDialogErrorBinding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark may hold text from an earlier visit to the next step. Discarding it
                // needs confirmation, while an empty remark closes at once.
                if (mDialogErrorBinding.etRemark.getText().length() > 0) {
                    showCancelRemarkDialog(mHandleErrorDialog);
                } else {
                    mHandleErrorDialog.dismiss();
                }
            }
        });
        mDialogErrorBinding.tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the preselected or user-chosen reason and moves on to the remark and image
                // step with it.
                if (mDialogErrorBinding.rvErrorReason.getAdapter() instanceof SingleChoiceAdapter) {
                    SingleChoiceAdapter singleChoiceAdapter = (SingleChoiceAdapter) mDialogErrorBinding.rvErrorReason.getAdapter();
                    FaultData faultData = (FaultData) singleChoiceAdapter.getSelectedItem();
                    showHandleErrorRemarkAndImages(task, faultData);
                }
            }
        });
    }

    /**
     * Second step of the abnormal flow, configured by the task's check info flags for remark and
     * image.
     */
    private void showHandleErrorRemarkAndImages(Task task, FaultData errorReason) {
        if (mHandleErrorDialog == null || mHandleErrorDialog.getWindow() == null) {
            return;
        }
        TaskCheckInfo checkInfo = task.getCheckInfo();
        boolean isEnableRemark = checkInfo.isFaultRemark();
        boolean isEnableImage = checkInfo.isUploadImage();
        // With neither remark nor image required, the task is marked abnormal at once with only
        // the reason, and the dialog closes.
        if (!isEnableImage && !isEnableRemark) {
            setAbnormalCheckResult(task, errorReason, null, null);
            mHandleErrorDialog.dismiss();
            return;
        }
        WindowManager.LayoutParams lp = mHandleErrorDialog.getWindow().getAttributes();
        // Wrap content lets the window fit the remark box and image row instead of the half-screen
        // height.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mHandleErrorDialog.getWindow().setAttributes(lp);
        mDialogErrorImageList = task.getCheckResult().getImageList();
        // When both parts are enabled, the image title set below replaces the remark title.
        if (isEnableRemark) {
            mDialogErrorBinding.tvTitle.setText(R.string.fault_remark);
            mDialogErrorBinding.clRemark.setVisibility(View.VISIBLE);
            // A new watcher is added on each visit to this step. Every watcher writes the same
            // counter, so the display stays correct.
            mDialogErrorBinding.etRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the current length against 100, for example "12/100".
                    String remarkCount = s.length() + "/100";
                    mDialogErrorBinding.tvRemarkCount.setText(remarkCount);
                }
            });
        }
        if (isEnableImage) {
            mDialogErrorBinding.tvTitle.setText(R.string.check_imag);
            mDialogErrorBinding.llImage.setVisibility(View.VISIBLE);
            mDialogErrorBinding.ivAdd.setVisibility(View.VISIBLE);
            showErrorDialogImageList();
        }
        // With a reason step, the back button returns to it. Without one, it cancels the dialog.
        mDialogErrorBinding.tvBack.setText(errorReason != null ? R.string.onwards : R.string.cancel);
        mDialogErrorBinding.tvNextStep.setText(R.string.fixed);
        mDialogErrorBinding.rvErrorReason.setVisibility(View.GONE);
        mDialogErrorBinding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorReason != null) {
                    showHandleErrorReasons(task);
                } else {
                    mHandleErrorDialog.dismiss();
                }
            }
        });
        mDialogErrorBinding.tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is checked before the images, so only the first missing requirement
                // is reported.
                if (isEnableRemark && TextUtils.isEmpty(mDialogErrorBinding.etRemark.getText().toString())) {
                    showToast(getString(R.string.cannot_be_empty));
                } else if (isEnableImage && mDialogErrorImageList.isEmpty()) {
                    showToast(getString(R.string.image_empty));
                } else {
                    // The text is passed even when the remark is disabled, so an empty string can
                    // overwrite the stored remark.
                    setAbnormalCheckResult(task, errorReason, mDialogErrorImageList,
                            mDialogErrorBinding.etRemark.getText().toString());
                    mHandleErrorDialog.dismiss();
                }
            }
        });

        mDialogErrorBinding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTakePhotoSponsor = TAKE_PHOTO_SPONSOR_DIALOG;
                // Uses the dialog list's size as the index, so the captured photo is appended to
                // that list.
                takePhoto(mCurrentItemPosition, mDialogErrorImageList.size());
            }
        });
    }

    /**
     * Values 1 are written to both the check result and the chosen result. The end time is set to
     * now, the task is added to the pending set and saved.
     */
    private void setNormalCheckResult(Task task) {
        TaskCheckResult checkResult = task.getCheckResult();
        checkResult.setCheckResult(1);
        checkResult.setResultChoose(1);
        task.setCheckResult(checkResult);
        task.setRealEndDate(DateUtil.getCurrentDate(DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z));
        // Refreshes the row at mCurrentItemPosition, not the task's own position, so callers must
        // set that field first.
        mAdapter.notifyItemChanged(mCurrentItemPosition);
        mHandledTaskSet.add(task);
        setCommitText();
        saveHandleResult(task);
    }

    /**
     * Only non-null arguments overwrite the stored reason, images or remark, so a null reason
     * keeps any earlier one.
     */
    private void setAbnormalCheckResult(Task task, FaultData errorReason, List<TaskImage> images, String faultRemark) {
        TaskCheckResult checkResult = task.getCheckResult();
        if (errorReason != null) {
            checkResult.setAbnormalReasonId(errorReason.getFaultReasonId());
            checkResult.setAbnormalReasonName(errorReason.getTitle());
        }
        if (images != null) {
            checkResult.setImageList(images);
        }
        if (faultRemark != null) {
            checkResult.setAbnormalRemark(faultRemark);
        }
        // Value 2 marks the task abnormal; onItemChildClick checks for it. Saving is left to the
        // completion dialog's buttons.
        checkResult.setCheckResult(2);
        checkResult.setResultChoose(2);
        task.setRealEndDate(DateUtil.getCurrentDate(DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z));
        mAdapter.notifyItemChanged(mCurrentItemPosition);
        showErrorHandleCompletelyDialog(task);
        mHandledTaskSet.add(task);
        setCommitText();
    }

    private void handleError(Task task) {
        // Requests reasons for the task's device type and part; the observer opens the dialog for
        // mCurrentItemPosition.
        mViewModel.getFaultReasons(task.getDeviceTypeId(), task.getDevicePartId());
    }

    private void showErrorHandleCompletelyDialog(Task task) {
        // Must be set before show, since the cached dialog's listeners read tempTask, not the
        // argument.
        this.tempTask = task;
        // The dialog is built once. The first listener saves the task as it is; the second sets
        // its work-order flag to 1 before saving.
        if (mHandleCompleteDialog == null) {
            mHandleCompleteDialog = DialogUtil.alertCustomView(TaskHandleActivity.this, R.string.handle_completely,
                    R.string.finish_task, true, R.string.order, R.string.finish_this_task, true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveHandleResult(tempTask);
                            mHandleCompleteDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tempTask.setIsWorkOrder(1);
                            saveHandleResult(tempTask);
                            mHandleCompleteDialog.dismiss();
                        }
                    });
        }
        mHandleCompleteDialog.show();
    }

    private void showImage(TaskImage taskImage) {
        // A dialog photo goes into mDialogErrorImageList, which is also the task's list, and the
        // thumbnail row is redrawn.
        if (mTakePhotoSponsor == TAKE_PHOTO_SPONSOR_DIALOG) {
            // Replaces when the slot exists, otherwise appends. With two images, index 1 replaces
            // the second photo, while index 2 adds a third.
            if (mDialogErrorImageList.size() > mCurrentPhotoPosition) {
                mDialogErrorImageList.set(mCurrentPhotoPosition, taskImage);
            } else {
                mDialogErrorImageList.add(taskImage);
            }
            showErrorDialogImageList();
        } else {
            Task task = (Task) mAdapter.getItem(mCurrentItemPosition);
            TaskCheckResult checkResult = task.getCheckResult();
            List<TaskImage> images = checkResult.getImageList();
            // A missing list is replaced by a new one, which setImageList then stores on the
            // result.
            if (images == null) {
                images = new ArrayList<>();
            }
            if (images.size() > mCurrentPhotoPosition) {
                images.set(mCurrentPhotoPosition, taskImage);
            } else {
                images.add(taskImage);
            }
            checkResult.setImageList(images);
            // The end time is refreshed only for tasks that already had one, so a photo alone does
            // not give a task an end time.
            if (!TextUtils.isEmpty(task.getRealEndDate())) {
                task.setRealEndDate(DateUtil.getCurrentDate(DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z));
            }
            mAdapter.notifyItemChanged(mCurrentItemPosition);
            // Saves the row's task right away; dialog photos wait for the dialog's confirm step.
            saveHandleResult(task);
        }
    }

    private void showErrorDialogImageList() {
        // Clears and rebuilds all thumbnails from the list, so the views always follow the current
        // list order.
        mDialogErrorBinding.llImage.removeAllViews();
        for (int i = 0; i < mDialogErrorImageList.size(); i++) {
            // Effectively-final copy of the index for the click listener, which opens the menu for
            // this slot.
            int imagePosition = i;
            TaskImage image = mDialogErrorImageList.get(i);
            // image views are sized from the container height, so wait for layout
            mDialogErrorBinding.llImage.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mDialogErrorBinding.llImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            ImageView imageView = new ImageView(TaskHandleActivity.this);
                            // Width equals the row height, which gives square thumbnails with a 15
                            // dp end margin.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mDialogErrorBinding.llImage.getHeight()
                                    , ViewGroup.LayoutParams.MATCH_PARENT);
                            params.setMarginEnd((int) getResources().getDimension(R.dimen.dp_15));
                            imageView.setLayoutParams(params);
                            ImageLoaderUtil.loadCenterCropCornerImage(image.getLoadResource(), null, imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mTakePhotoSponsor = TAKE_PHOTO_SPONSOR_DIALOG;
                                    showDealPhotoDialog(mDialogErrorImageList, imagePosition, mCurrentItemPosition);
                                }
                            });
                            mDialogErrorBinding.llImage.addView(imageView);
                        }
                    });
        }
        // The add button is hidden at three images, the same cap the more-actions sheet applies.
        mDialogErrorBinding.ivAdd.setVisibility(mDialogErrorImageList.size() >= 3 ? View.GONE : View.VISIBLE);
    }

    private void takePhoto(int itemPosition, int photoPosition) {
        // Positions are stored before the permission check, so onRequestPermissionsResult can
        // retry with the same row and slot.
        mCurrentItemPosition = itemPosition;
        mCurrentPhotoPosition = photoPosition;
        if (!checkPermission("android.permission.WRITE_EXTERNAL_STORAGE") || !checkPermission("android.permission.CAMERA")) {
            requestCapturePermission();
            return;
        }
        // A new cache file named by the current time in milliseconds with a .jpg ending;
        // dealCapture reads it after the camera returns.
        mTakePhotoImage = FileUtil.createFile(System.currentTimeMillis() + ".jpg", FileUtil.getAppCacheDir(this));
        Uri uri;
        // From Android N on, file URIs cannot be handed to another app, so a FileProvider content
        // URI is used. Its authority, the package name plus ".deviceProvider", must match the
        // declared provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(TaskHandleActivity.this,
                    DeviceManagerConfig.getInstance().getPackageName() + ".deviceProvider", mTakePhotoImage);
        } else {
            uri = Uri.fromFile(mTakePhotoImage);
        }
        ImagePickHelper.startCapture(this, uri);
    }

    private void dealCapture() {
        // Nothing to process if no capture file was created in this instance.
        if (mTakePhotoImage == null) {
            return;
        }
        showLoading();
        UserInfo userInfo = UserInfo.getCurrentUserInfo();
        String watermark = "";
        // The watermark is name, first role and phone separated by two spaces. Without roles it
        // stays empty.
        if (userInfo != null && userInfo.getRoles() != null && !userInfo.getRoles().isEmpty()) {
            watermark = userInfo.getName() + "  " + userInfo.getRoles().get(0).getName() + "  " + userInfo.getPhone();
        }
        ImageLoaderUtil.addWaterMark(this, mTakePhotoImage, watermark, new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                cancelLoading();
                // Builds the image from the watermarked file's path and name, then places it
                // according to the current sponsor and positions.
                TaskImage taskImage = new TaskImage(mTakePhotoImage.getAbsolutePath(), mTakePhotoImage.getName());
                showImage(taskImage);
            }

            @Override
            public void onFailed(int code, String message) {
                cancelLoading();
                showToast(message);
            }
        });
    }

    private void showDealPhotoDialog(List<TaskImage> imageList, int photoPosition, int itemPosition) {
        // Menu indexes 0, 1 and 2 map to view, retake and delete in the switch below.
        String[] items = {getString(R.string.look_photo), getString(R.string.take_photo_again), getString(R.string.delete)};
        BottomMenuDialog dealPhotoDialog = new BottomMenuDialog(this, items);
        dealPhotoDialog.setOnItemClickListener(new BaseDataBoundListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseDataBoundListAdapter adapter, int position) {
                switch (position) {
                    case 0:
                        // Opens the photo at the captured index in the full-screen viewer.
                        startActivity(PictureActivity.buildIntent(TaskHandleActivity.this, imageList.get(photoPosition).getLoadResource()));
                        dealPhotoDialog.dismiss();
                        break;
                    case 1:
                        // Retaking uses the same index, so showImage replaces that photo.
                        takePhoto(itemPosition, photoPosition);
                        dealPhotoDialog.dismiss();
                        break;
                    case 2:
                        // The menu stays open until removal is confirmed, and the confirm handler
                        // closes it.
                        showRemoveImageDialog(dealPhotoDialog, imageList, photoPosition, itemPosition);
                        break;
                }
            }
        });
        dealPhotoDialog.show();
    }

    private void showRemoveImageDialog(BottomMenuDialog dealPhotoDialog, List<TaskImage> imageList, int photoPosition, int itemPosition) {
        new CustomDialog.Builder(this)
                .messageText("是否确认移除照片？")
                .button1Res(R.string.cancel)
                .button2Res(R.string.fixed)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        // Removing by index shifts later photos down one slot, so the other slots
                        // re-read the list on the next click.
                        TaskImage taskImage = imageList.remove(photoPosition);
                        // Images without a local path skip file deletion.
                        if (!TextUtils.isEmpty(taskImage.getPath())) {
                            FileUtil.delete(new File(taskImage.getPath()));
                        }
                        // The sponsor decides whether the dialog thumbnails are redrawn or the
                        // list row is refreshed and saved.
                        if (mTakePhotoSponsor == TAKE_PHOTO_SPONSOR_DIALOG) {
                            showErrorDialogImageList();
                        } else {
                            Task task = (Task) mAdapter.getItem(itemPosition);
                            // As in showImage, the end time is refreshed only for tasks that
                            // already had one.
                            if (!TextUtils.isEmpty(task.getRealEndDate())) {
                                task.setRealEndDate(DateUtil.getCurrentDate(DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z));
                            }
                            mAdapter.notifyItemChanged(itemPosition);
                            saveHandleResult(task);
                        }
                        dialog.dismiss();
                        dealPhotoDialog.dismiss();
                    }
                })
                .build().show();
    }

    private void requestCapturePermission() {
        // Runtime permission requests exist only from Android M on; on older versions this branch
        // shows the denied dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"}, 16);
        } else {
            showPermissionDeniedDialog();
        }
    }

    private void showPermissionDeniedDialog() {
        new CustomDialog.Builder(this)
                .messageRes(R.string.denied_capture_permission)
                .button1Res(R.string.cancel)
                .button2Res(R.string.setting)
                .button1ClickListener(null)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        // Opens this app's system settings page so the user can grant the camera
                        // and storage permissions by hand.
                        Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri packageUri = Uri.fromParts("package", getPackageName(), null);
                        permissionIntent.setData(packageUri);
                        permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(permissionIntent);
                    }
                })
                .build().show();
    }

    private void showNoKnowledgeCacheDialog() {
        // Single confirm button that only dismisses the dialog.
        new CustomDialog.Builder(this)
                .messageRes(R.string.not_find_knowledge)
                .button2Res(R.string.fixed)
                .button1ClickListener(null)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    private void setCommitText() {
        String commitText = getString(R.string.commit);
        // The count is appended only when positive, for example the commit label followed by
        // "(3)". The button is enabled on the same condition.
        if (mHandledTaskSet.size() > 0) {
            commitText += "(" + mHandledTaskSet.size() + ")";
        }
        getDataBinding().layoutNextStep.btnNextStep.setEnabled(mHandledTaskSet.size() > 0);
        getDataBinding().layoutNextStep.btnNextStep.setText(commitText);
    }

    private void saveHandleResult(Task task) {
        // Saving goes through the task-manager view model; no result is observed here.
        mViewModel.updateTask(task);
    }

    private void commitHandleResult(List<Task> taskList) {
        // Counters reset before each commit, because the observer compares them with the pending
        // set size.
        mCommitCompletedCount.set(0);
        mCommitFailedCount.set(0);
        // Read by the handle-task observer for every emission of this commit.
        isOfflineUpload = !NetworkUtil.isNetworkConnected(this);
        if (isOfflineUpload) {
            showToast(taskList.size() + "条任务已提交，网络恢复后将自动完成上传");
        }
        // Uploads the snapshot list; results arrive one task at a time through
        // getHandleTaskResult.
        mTaskHandleViewModel.handleTask(taskList);
    }

    private void goScanCode() {
        // Uses the same request code, 1001, as the scan-failed screen, so both results share one
        // handler.
        startActivityForResult(ScanCodeActivity.buildIntent(TaskHandleActivity.this
                , getString(R.string.scan_line_place)), 1001);
    }

    private void dealDeviceHasTask() {
        // Returns early when no device id was given or the check has already run.
        if (mDeviceId == null || hasDealDeviceHasTask) {
            return;
        }
        boolean isMatch = false;
        // Checks the whole list for a device whose id equals the requested id.
        for (TaskSpaceDevice spaceDevice : mTaskDeviceList) {
            if (Objects.equals(spaceDevice.getId(), mDeviceId)){
                isMatch = true;
            }
        }
        if (isMatch){
            // A match records a scan for this space, so expanding rows within the hour skips the
            // QR scanner. No match shows a toast.
            mTaskHandleViewModel.addScanRecord(mSpaceId, System.currentTimeMillis());
        } else {
            showToast(getString(R.string.current_location_task_exists));
        }
        // Set whether or not a match was found, so later reloads do not repeat the record or
        // toast.
        hasDealDeviceHasTask = true;
    }
}
