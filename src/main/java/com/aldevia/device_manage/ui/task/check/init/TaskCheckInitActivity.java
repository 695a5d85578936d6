/*
 * Shows a space's devices as an expandable list and loads each device's tasks only when its row is
 * first opened. Intent extras give the project, space, name and optional device ids, which every
 * view model request and every started screen reuses. Three view model results drive the UI: the
 * device list fills the adapter and switches the empty view, the task list fills the clicked
 * device, and an image download redraws the rows. EventBus events from the list trigger task
 * loading, image downloads and refreshes. The title bar's right button opens a sheet that starts
 * related task screens.
 */
package com.aldevia.device_manage.ui.task.check.init;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.berwin.cocoadialog.CocoaDialog;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityTaskCheckNormalBinding;
import com.aldevia.device_manage.event.DownloadImageEvent;
import com.aldevia.device_manage.event.FirstNodeClickEvent;
import com.aldevia.device_manage.event.RefreshDataEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.task.check.TaskCheckCheckableActivity;
import com.aldevia.device_manage.ui.task.check.TaskCheckItemDecoration;
import com.aldevia.device_manage.ui.task.check.TaskCheckStickyHelper;
import com.aldevia.device_manage.ui.task.check.assign.TaskCheckAssignActivity;
import com.aldevia.device_manage.ui.task.check.handle.TaskHandleActivity;
import com.aldevia.device_manage.ui.task.check.init.adapter.TaskCheckInitAdapter;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;
import com.aldevia.device_manage.utils.DialogUtil;
import com.aldevia.device_manage.utils.DisplayUtils;
import com.aldevia.device_manage.vm.task.TaskManagerViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskCheckInitActivity extends BaseDataBoundActivity<ActivityTaskCheckNormalBinding>
        implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private String mProjectId;
    private String mSpaceId;
    private String mSpaceName;
    private String mDeviceId;
    private TaskManagerViewModel mViewModel;
    private TaskCheckInitAdapter mAdapter;
    private CocoaDialog mMoreSheetDialog;
    private TaskCheckStickyHelper mStickyHelper;
    /**
     * Device whose row was last clicked. The task list result is written into it, so it must be
     * set before getTaskList is called.
     */
    private TaskSpaceDevice mCurrentClickDevice;
    /**
     * Adapter position of mCurrentClickDevice, used to expand that row once its tasks arrive.
     */
    private int mCurrentClickDevicePosition;

    /**
     * Same as the five-argument overload with no device id, so DEVICE_ID stays absent and
     * mDeviceId is read as null.
     */
    public static Intent buildIntent(Context context,
                                     String project,
                                     String space,
                                     String spaceName) {
        return buildIntent(context, project, space, spaceName, null);
    }

    public static Intent buildIntent(Context context,
                                     String project,
                                     String space,
                                     String spaceName,
                                     String device) {
        Intent intent = new Intent(context, TaskCheckInitActivity.class);
        intent.putExtra("PROJECT_ID", project);
        intent.putExtra("SPACE_ID", space);
        intent.putExtra("SPACE_NAME", spaceName);
        // The device extra is added only when given, so a null device leaves the key unset rather
        // than storing a null value.
        if (device != null) {
            intent.putExtra("DEVICE_ID", device);
        }
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityTaskCheckNormalBinding binding) {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only while the activity exists.
        EventBus.getDefault().register(this);
        mProjectId = getIntent().getStringExtra("PROJECT_ID");
        mSpaceId = getIntent().getStringExtra("SPACE_ID");
        mSpaceName = getIntent().getStringExtra("SPACE_NAME");
        mDeviceId = getIntent().getStringExtra("DEVICE_ID");

        binding.titleBar.ivBack.setOnClickListener(this);
        // A missing SPACE_NAME extra reads as null, so an empty title is shown instead.
        binding.titleBar.tvTitle.setText(mSpaceName == null ? "" : mSpaceName);
        binding.titleBar.ivRight.setVisibility(View.VISIBLE);
        binding.titleBar.ivRight.setOnClickListener(this);

        binding.refresh.setOnRefreshListener(this);

        binding.rvTaskCheck.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskCheckInitAdapter();
        binding.rvTaskCheck.setAdapter(mAdapter);
        // The sticky helper draws the header of the group currently at the top into
        // binding.stickyHeader, using data from the same adapter. It is added as a decoration
        // before the spacing decoration.
        mStickyHelper = new TaskCheckStickyHelper(binding.stickyHeader, mAdapter, false);
        binding.rvTaskCheck.addItemDecoration(mStickyHelper.getStickyItemDecoration());
        binding.rvTaskCheck.addItemDecoration(new TaskCheckItemDecoration(DisplayUtils.dip2px(10), DisplayUtils.dip2px(1)));

        // 2147483645: empty state, 2147483644: load error state
        binding.layoutEmptyView.addState(2147483645,
                        CommonEmptyView.State.createNoActionState(R.string.base_no_data,
                                R.drawable.icon_greenish_blue_empty))
                .addState(2147483644,
                        CommonEmptyView.State.createReloadActionState(R.string.base_no_connect_found,
                                R.string.base_text_load_error_retry,
                                R.drawable.qmui_icon_notify_error))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    // Only view 1 is registered as clickable, and it reloads the device list in
                    // either state.
                    @Override
                    public void onViewClick(View view, int viewId, int state) {
                        onRefresh();
                    }
                });
    }

    @Override
    protected void initData() {
        // The view model is scoped to this activity, so its LiveData results survive configuration
        // changes and are observed only while the activity is active.
        mViewModel = new ViewModelProvider(this).get(TaskManagerViewModel.class);
        mViewModel.getTasksResult().observe(this, listApiResponse -> {
            switch (listApiResponse.state) {
                case LOADING:
                    showLoading();
                    break;
                case SUCCESS:
                    cancelLoading();
                    if (listApiResponse.data != null) {
                        // The tasks go into the device stored by onFirstNodeClickEvent, and then
                        // that row is expanded by its stored position.
                        mCurrentClickDevice.setTaskList(listApiResponse.data);
                        mAdapter.expandAndCollapseOther(mCurrentClickDevicePosition,
                                false,
                                false,
                                true,
                                true,
                                110,
                                111);
                    }
                    break;
                case FAILED:
                    cancelLoading();
                    showToast(listApiResponse.message);
                    break;
            }
        });
        // Drives the pull-to-refresh spinner and the empty view from the device list request
        // started by onRefresh.
        mViewModel.getTaskSpaceDevicesResult().observe(this, listApiResponse -> {
            switch (listApiResponse.state) {
                case LOADING:
                    getDataBinding().refresh.setRefreshing(true);
                    break;
                case SUCCESS:
                    getDataBinding().refresh.setRefreshing(false);
                    if (listApiResponse.data != null) {
                        getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                        // An empty but non-null list still replaces the adapter contents and then
                        // falls through to the empty state below. For example, data = [] hides the
                        // empty view, clears the list, and shows the no-data state again.
                        mAdapter.setList(listApiResponse.data);
                    }
                    if (listApiResponse.data == null || listApiResponse.data.isEmpty()) {
                        getDataBinding().layoutEmptyView.changedState(2147483645)
                                .setVisibility(View.VISIBLE);
                    }
                    break;
                case FAILED:
                    getDataBinding().refresh.setRefreshing(false);
                    // The error state appears only when nothing has been loaded yet. A failed
                    // refresh keeps the earlier rows and shows just the toast.
                    if (mAdapter.getItemCount() == 0) {
                        getDataBinding().layoutEmptyView.changedState(2147483644)
                                .setVisibility(View.VISIBLE);
                    }
                    showToast(listApiResponse.message);
                    break;
            }
        });

        // The image download result has no row-level target, so on success every visible row is
        // rebound to pick up the image.
        mViewModel.getDownloadImageResult().observe(this, taskApiResponse -> {
            if (taskApiResponse.state == ApiResponse.NetworkState.SUCCESS) {
                mAdapter.notifyDataSetChanged();
            }
        });
        // The first device list load runs only after all observers are attached, so its LOADING
        // state already reaches the spinner.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The refresh always reloads the whole device list for the project and space. Expanded
        // task lists are replaced along with the adapter data.
        mViewModel.getTaskSpaceDeviceList(mProjectId, mSpaceId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_right) {
            showMoreWindow();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from holding this destroyed activity
        // or calling into it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onFirstNodeClickEvent(FirstNodeClickEvent event) {
        if (event.data instanceof TaskSpaceDevice) {
            mCurrentClickDevice = (TaskSpaceDevice) event.data;
            mCurrentClickDevicePosition = event.position;
            // Tasks are requested only the first time. The row is kept collapsed until the SUCCESS
            // handler expands it, and a device that already has tasks skips the request.
            if (mCurrentClickDevice.getTaskList().isEmpty()) {
                mCurrentClickDevice.setExpanded(false);
                mViewModel.getTaskList(mProjectId, mSpaceId, mCurrentClickDevice.getId());
            }
            // Called on every device click, whether or not a request was made, so the sticky
            // header follows the new expand state.
            mStickyHelper.setExpandCollapse();
        }
    }

    @Subscribe
    public void onDownloadImageEvent(DownloadImageEvent event) {
        // The download runs in the view model, and its result comes back through
        // getDownloadImageResult, which redraws the list.
        mViewModel.downloadImage(event.task, event.imageId);
    }

    @Subscribe
    public void onRefreshDataEvent(RefreshDataEvent event) {
        // A taskType of -1 is ignored. Any other value reloads the device list.
        if (event.taskType != -1) {
            onRefresh();
        }
    }

    private void showMoreWindow() {
        // The sheet is built on first use and then reused, so the labels and listeners are fixed
        // at that point.
        if (mMoreSheetDialog == null) {
            mMoreSheetDialog = DialogUtil.bottomSheetDialog(this,
                    2131820928,
                    Arrays.asList(getString(R.string.task_check_items_assigned),
                            getString(R.string.task_check_no_assigned),
                            getString(R.string.task_overhaul)),
                    2131820619,
                    new DialogUtil.OnActionClickListener() {
                        @Override
                        public void onActionClick(String data, int position) {
                            // The position is the index in the label list passed above, and each
                            // case starts a screen with the same project, space and name. Only
                            // case 2 passes mDeviceId, which is null when the intent had no
                            // DEVICE_ID.
                            switch (position) {
                                case 0:
                                    startActivity(TaskCheckCheckableActivity.buildIntent(TaskCheckInitActivity.this, mProjectId, mSpaceId, mSpaceName, 1));
                                    break;
                                case 1:
                                    startActivity(TaskCheckAssignActivity.buildIntent(TaskCheckInitActivity.this, mProjectId, mSpaceId, mSpaceName));
                                    break;
                                case 2:
                                    startActivity(TaskHandleActivity.buildIntent(TaskCheckInitActivity.this, mProjectId, mSpaceId, mSpaceName, mDeviceId));
                                    break;
                                case 3:
                                    startActivity(TaskCheckCheckableActivity.buildIntent(TaskCheckInitActivity.this, mProjectId, mSpaceId, mSpaceName, 4));
                                    break;
                                case 4:
                                    startActivity(TaskCheckCheckableActivity.buildIntent(TaskCheckInitActivity.this, mProjectId, mSpaceId, mSpaceName, -1));
                                    break;
                            }
                            // The sheet is dismissed after the new screen has been started, and
                            // only if it is still showing.
                            if (mMoreSheetDialog != null && mMoreSheetDialog.isShowing()) {
                                mMoreSheetDialog.dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing the sheet without choosing an item starts nothing and only
                            // dismisses it.
                            if (mMoreSheetDialog != null && mMoreSheetDialog.isShowing()) {
                                mMoreSheetDialog.dismiss();
                            }
                        }
                    });
        }
        mMoreSheetDialog.show();
    }
}
