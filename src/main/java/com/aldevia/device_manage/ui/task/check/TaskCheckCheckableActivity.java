/*
 * Shows the devices and tasks of one space, or of several spaces in cross mode, as a checkable
 * two-level list and hands the selected tasks to the next step of the check flow. A caller builds
 * the launch intent with one of the buildIntent overloads. onDataBindingCreated then reads the
 * extras, picks the adapter by check type and wires the views, and initData attaches the ViewModel
 * observers and starts the first load through onRefresh. Selection flows from the adapter's
 * onSelected callback into mSelectedTaskList, which setCommitText turns into the commit button's
 * label and enabled state. EventBus events from the list nodes keep the select-all flag and the
 * sticky header in step with the list.
 */
package com.aldevia.device_manage.ui.task.check;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.expand.BaseStickyCheckableNodeAdapter;
import com.aldevia.device_manage.databinding.ActivityTaskCheckCheckableBinding;
import com.aldevia.device_manage.event.DownloadImageEvent;
import com.aldevia.device_manage.event.FirstNodeClickEvent;
import com.aldevia.device_manage.event.FirstNodeSelectAllChangedEvent;
import com.aldevia.device_manage.event.RefreshDataEvent;
import com.aldevia.device_manage.event.SecondNodeSelectAllChangedEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.task.check.handle.TaskHandleActivity;
import com.aldevia.device_manage.ui.task.check.inspect.TaskInspectEvaluateActivity;
import com.aldevia.device_manage.ui.task.check.inspect.adapter.TaskCheckInspectAdapter;
import com.aldevia.device_manage.ui.task.check.receive.adapter.TaskCheckReceiveAdapter;
import com.aldevia.device_manage.ui.task.check.sign.TaskSignActivity;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;
import com.aldevia.device_manage.utils.DisplayUtils;
import com.aldevia.device_manage.vm.task.TaskManagerViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskCheckCheckableActivity extends BaseDataBoundActivity<ActivityTaskCheckCheckableBinding> implements
        View.OnClickListener, BaseStickyCheckableNodeAdapter.OnChildItemSelectListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Extra keys used both when the intent is built and when it is read back, so each put and its
     * matching get must use the identical string, spaces included.
     */
    private static final String TASK_CHECK_TYPE = " TASK_CHECK_TYPE";
    private static final String PROJECT_ID = "PROJECT_ID";
    private static final String SPACE_ID = "SPACE_ID";
    private static final String SPACE_NAME = "SPACE_NAME";
    private static final String SPACE_ID_LIST = " SPACE_ID_LIST";
    private static final String IS_CROSS = " IS_CROSS";

    /**
     * Single-space launch: IS_CROSS is false and the space name is carried along to become the
     * title. No space list is put, so mSpaceIdList reads back as null on this path.
     */
    public static Intent buildIntent(Context context, String projectId, String spaceId, String spaceName, int taskCheckType) {
        Intent intent = new Intent(context, TaskCheckCheckableActivity.class);
        intent.putExtra(PROJECT_ID, projectId);
        intent.putExtra(SPACE_ID, spaceId);
        intent.putExtra(SPACE_NAME, spaceName);
        intent.putExtra(TASK_CHECK_TYPE, taskCheckType);
        intent.putExtra(IS_CROSS, false);
        return intent;
    }

    /**
     * Cross launch over several spaces: IS_CROSS is true and neither SPACE_ID nor SPACE_NAME is
     * put, so those fields read back as null and onRefresh sends the whole id list instead.
     */
    public static Intent buildIntent(Context context, String projectId,
                                     ArrayList<String> spaceIdList, int taskCheckType) {
        Intent intent = new Intent(context, TaskCheckCheckableActivity.class);
        intent.putExtra(PROJECT_ID, projectId);
        intent.putExtra(SPACE_ID_LIST, spaceIdList);
        intent.putExtra(TASK_CHECK_TYPE, taskCheckType);
        intent.putExtra(IS_CROSS, true);
        return intent;
    }

    /**
     * Read from the intent; chooses between the multi-space request, title and commit label and
     * the single-space ones.
     */
    private boolean mIsCross;
    /**
     * Check type from the intent, 1 when absent; -1, 1 and 4 are the values the adapter choice,
     * commit action and button label handle.
     */
    private int mTaskCheckType;
    private String mProjectId;
    private String mSpaceId;
    private String mSpaceName;
    private List<String> mSpaceIdList;
    private BaseStickyCheckableNodeAdapter mAdapter;
    //  第一层节点全选监听
    private ObservableBoolean mIsSelectedAll = new ObservableBoolean(false);
    private TaskManagerViewModel mViewModel;
    private List<TaskSpaceDevice> mDeviceList;
    /**
     * Tasks currently ticked in the list. It is rebuilt on every onSelected call and cleared by
     * reset, and its size drives the commit button.
     */
    private List<Task> mSelectedTaskList = new ArrayList<>();
    /**
     * Mirrors the first-level node pinned at the top of the list; the click and event handlers
     * below update its selected and expanded state.
     */
    private TaskCheckStickyHelper mStickyHelper;


    @Override
    protected void onDataBindingCreated(ActivityTaskCheckCheckableBinding dataBinding) {
        // Registered before anything else so node events arrive from the start; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mIsCross = getIntent().getBooleanExtra(IS_CROSS, false);
        mProjectId = getIntent().getStringExtra(PROJECT_ID);
        mSpaceId = getIntent().getStringExtra(SPACE_ID);
        mSpaceName = getIntent().getStringExtra(SPACE_NAME);
        mTaskCheckType = getIntent().getIntExtra(TASK_CHECK_TYPE, 1);
        mSpaceIdList = getIntent().getStringArrayListExtra(SPACE_ID_LIST);

        dataBinding.titleBar.ivBack.setOnClickListener(this);
        // In cross mode, type 4 shows a string resource as title and other types show nothing; in
        // single-space mode the title is the space name, or empty text if it is null.
        final String title = mIsCross ? mTaskCheckType == 4 ? getString(2131821089) : "" : mSpaceName != null ? mSpaceName : "";
        dataBinding.titleBar.tvTitle.setText(title);

        // 初始化列表
        dataBinding.refresh.setOnRefreshListener(this);
        dataBinding.rvTaskCheck.setLayoutManager(new LinearLayoutManager(this));
        // Types -1 and 4 get the inspect adapter, every other type the receive adapter.
        if (mTaskCheckType == -1 || mTaskCheckType == 4) {
            mAdapter = new TaskCheckInspectAdapter();
        } else {
            mAdapter = new TaskCheckReceiveAdapter();
        }
        mAdapter.setOnChildItemSelectListener(this);
        dataBinding.rvTaskCheck.setAdapter(mAdapter);

        // The helper shares the adapter with the list so the pinned header can reflect the node
        // scrolled under it.
        mStickyHelper = new TaskCheckStickyHelper(dataBinding.stickyHeader, mAdapter, true);
        dataBinding.rvTaskCheck.addItemDecoration(mStickyHelper.getStickyItemDecoration());
        // Pixel spacing: 10dp above first-level rows and 1dp above the rest, applied by
        // TaskCheckItemDecoration.
        dataBinding.rvTaskCheck.addItemDecoration(new TaskCheckItemDecoration(
                DisplayUtils.dip2px(10), DisplayUtils.dip2px(1)));

        dataBinding.tvSelectAll.setOnClickListener(this);

        // 提交
        dataBinding.btnCommit.setOnClickListener(this);

        // 设置数据监听
        dataBinding.setIsSelectedAll(mIsSelectedAll);

        // 缺省空视图
        dataBinding.layoutEmptyView
                .addState(2147483645, CommonEmptyView.State
                        .createNoActionState(2131820895, 2131231194))
                .addState(2147483644, CommonEmptyView.State
                        .createReloadActionState(2131820796,
                                2131820955, 2131231257))
                .registerClickView(1)
                .setOnViewClickListener((v, viewId, state) -> onRefresh());
        // Sets the initial label while nothing is selected, so the button starts disabled.
        setCommitText();
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(TaskManagerViewModel.class);
        // List loading: the swipe spinner follows the request. On FAILED the reload state appears
        // only when the adapter is empty, so rows from an earlier load stay visible after a failed
        // refresh.
        mViewModel.getDevicesAndTasksResult().observe(this, result -> {
            switch (result.state) {
                case LOADING:
                    getDataBinding().refresh.setRefreshing(true);
                    break;
                case FAILED:
                    getDataBinding().refresh.setRefreshing(false);
                    showToast(result.message);
                    if (mAdapter.getItemCount() == 0) {
                        getDataBinding().layoutEmptyView.changedState(2147483644)
                                .setVisibility(View.VISIBLE);
                    }
                    break;
                case SUCCESS:
                    getDataBinding().refresh.setRefreshing(false);
                    // New data replaces the list, and reset then clears the selection, which
                    // referred to the replaced nodes.
                    if (result.data != null) {
                        getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                        mDeviceList = result.data;
                        mAdapter.setList(mDeviceList);
                        reset();
                    }

                    // A null result keeps the old rows but still switches the empty view to the
                    // no-action state and shows it; an empty list does the same.
                    if (result.data == null || result.data.isEmpty()) {
                        getDataBinding().layoutEmptyView
                                .changedState(2147483645).setVisibility(View.VISIBLE);
                    }
                    break;
            }
        });

        // Receiving tasks: on success it toasts the selected count, posts RefreshDataEvent(1),
        // opens the handle list for the same project and space and closes this screen; on failure
        // only the message is shown.
        mViewModel.getReceiveTasksResult().observe(this, result -> {
            switch (result.state) {
                case SUCCESS:
                    cancelLoading();
                    // 领取成功后跳转到处理列表
                    showToast(getString(2131821130, mSelectedTaskList.size()));
                    // This activity is still registered at this point, so the posted event also
                    // reaches its own onRefreshDataEvent.
                    EventBus.getDefault().post(new RefreshDataEvent(1));
                    startActivity(TaskHandleActivity.buildIntent(this, mProjectId, mSpaceId, mSpaceName));
                    finish();
                    break;
                case FAILED:
                    cancelLoading();
                    showToast(result.message);
                    break;
                case LOADING:
                    showLoading();
                    break;
            }
        });

        // 下载文件成功后刷新列表显示
        mViewModel.getDownloadImageResult().observe(this, fileResponse -> {
            // Only a successful download redraws the rows, so the fetched image appears; other
            // states are ignored.
            if (fileResponse.state == ApiResponse.NetworkState.SUCCESS) {
                mAdapter.notifyDataSetChanged();
            }
        });

        // Started after the observers are attached, so the results of the first request are
        // observed.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Cross mode sends every space id in the list; otherwise a one-element array holding
        // mSpaceId. The ViewModel derives the status filter from the check type.
        if (mIsCross) {
            mViewModel.getDevicesAndTasks(mProjectId, mSpaceIdList.toArray(new String[]{}),
                    mViewModel.convertCheckTypeToStatus(mTaskCheckType));
        } else {
            mViewModel.getDevicesAndTasks(mProjectId, new String[]{mSpaceId},
                    mViewModel.convertCheckTypeToStatus(mTaskCheckType));
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tvSelectAll) {
            // The adapter gets the negated flag before the flag itself is toggled, and the sticky
            // header copies the updated value. Example: flag false, selectAll(true), flag becomes
            // true, header marked selected.
            mAdapter.selectAll(!mIsSelectedAll.get());
            mIsSelectedAll.set(!mIsSelectedAll.get());
            mStickyHelper.setSelected(mIsSelectedAll.get());
        } else if (id == R.id.btn_commit) {
            ArrayList<String> defectIdList = new ArrayList<>();
            for (Task task : mSelectedTaskList) {
                defectIdList.add(task.getId());
            }

            // -1 opens the evaluation screen with the space id. 1 sends a receive request whose
            // result the observer in initData handles. 4 opens the sign screen with the space
            // name. Any other type does nothing.
            switch (mTaskCheckType) {
                case -1:
                    startActivity(TaskInspectEvaluateActivity.buildIntent(this, mSpaceId, defectIdList));
                    break;
                case 1:
                    mViewModel.receiveTasks(mProjectId, mSpaceId, defectIdList);
                    break;
                case 4:
                    startActivity(TaskSignActivity.buildIntent(this, mSpaceName, defectIdList));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is detached and EventBus unregistered before super.onDestroy, so events
        // posted later no longer reach this activity.
        mAdapter.detach();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only reloads using the fields read at creation; the extras of the new intent are not
        // read.
        super.onNewIntent(intent);
        onRefresh();
    }

    /**
     * 一级节点全选事件.
     *
     * @param event event.
     */
    @Subscribe
    public void onFirstNodeSelectChangedEvent(FirstNodeSelectAllChangedEvent event) {
        // Keeps the bound select-all flag in step when the adapter reports that all first-level
        // nodes changed selection together.
        mIsSelectedAll.set(event.isSelectedAll);
    }

    /**
     * 子节点全选事件.
     *
     * @param event event.
     */
    @Subscribe
    public void onSecondNodeSelectChangedEvent(SecondNodeSelectAllChangedEvent event) {
        // Looks up the parent of the changed child and updates the sticky header only if that
        // parent is the one pinned; other parents are drawn by the list itself.
        final int parentPosition = mAdapter.findParentNode(event.position);
        if (mStickyHelper.getStickyPosition() == parentPosition) {
            mStickyHelper.setSelected(event.isSelectedAll);
        }
    }

    /**
     * 一级节点点击事件.
     *
     * @param event event.
     */
    @Subscribe
    public void onFirstNodeClickEvent(FirstNodeClickEvent event) {
        // Keeps the pinned header's expand or collapse state matching a click on a first-level
        // node.
        mStickyHelper.setExpandCollapse();
    }

    @Subscribe
    public void onDownloadImageEvent(DownloadImageEvent event) {
        // Hands the download to the ViewModel; the download observer in initData redraws the list
        // when it succeeds.
        mViewModel.downloadImage(event.task, event.imageId);
    }

    @Subscribe
    public void onRefreshDataEvent(RefreshDataEvent event) {
        // Every refresh event reloads the list, whatever value it carries.
        onRefresh();
    }

    @Override
    public void onSelected(List<BaseNode> selectedNodeList) {
        mSelectedTaskList.clear();
        for (BaseNode baseNode : selectedNodeList) {
            mSelectedTaskList.add((Task) baseNode);
        }
        setCommitText();
    }

    /**
     * Clears all selection state after new data arrives: the select-all flag, the sticky header
     * and the selected tasks, then refreshes the button.
     */
    private void reset() {
        mIsSelectedAll.set(false);
        mStickyHelper.reset();
        mSelectedTaskList.clear();
        setCommitText();
    }

    private void setCommitText() {
        String commitText;
        // Cross mode uses one fixed label. Otherwise the label depends on the check type, and an
        // unknown type gets empty text.
        if (mIsCross) {
            commitText = getString(2131820893);
        } else {
            switch (mTaskCheckType) {
                case -1:
                    commitText = getString(2131821106);
                    break;
                case 1:
                    commitText = getString(2131821131);
                    break;
                case 4:
                    commitText = getString(2131821089);
                    break;
                default:
                    commitText = "";
                    break;
            }
        }

        // The count is appended only when something is selected, e.g. three tasks give the label
        // followed by "(3)"; the button is enabled only in that case.
        if (!mSelectedTaskList.isEmpty()) {
            commitText += "(" + mSelectedTaskList.size() + ")";
        }
        getDataBinding().btnCommit.setText(commitText);

        getDataBinding().btnCommit.setEnabled(!mSelectedTaskList.isEmpty());
    }
}
