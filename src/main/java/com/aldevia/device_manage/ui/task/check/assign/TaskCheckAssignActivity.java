/*
 * Shows the devices of one space, or of several spaces when built for cross-area assignment, each
 * with its tasks, as a checkable two-level list, and lets the user select tasks and pass their ids
 * on to AssignStaffActivity. Device data comes from TaskManagerViewModel through a LiveData
 * observer, and each successful load replaces the list and clears every selection. Selection state
 * lives in TaskAssignViewModel, which can refuse a selection, and in the node objects themselves.
 * The screen keeps the bound select-all flag, the sticky header and the commit button in step with
 * that state. In cross mode, subject and skill-label popups narrow the query: picking a subject
 * loads device-type ids and then reloads, and confirming or resetting a skill label reloads
 * directly. EventBus events from the adapter's node providers feed back into the select-all flag
 * and the sticky header.
 */
package com.aldevia.device_manage.ui.task.check.assign;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.expand.FirstCheckableNodeProvider;
import com.aldevia.device_manage.databinding.ActivityTaskCheckCheckableBinding;
import com.aldevia.device_manage.event.FirstNodeClickEvent;
import com.aldevia.device_manage.event.FirstNodeSelectAllChangedEvent;
import com.aldevia.device_manage.event.RefreshDataEvent;
import com.aldevia.device_manage.event.SecondNodeSelectAllChangedEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.task.check.TaskCheckItemDecoration;
import com.aldevia.device_manage.ui.task.check.TaskCheckStickyHelper;
import com.aldevia.device_manage.ui.task.check.assign.adapter.TaskCheckAssignAdapter;
import com.aldevia.device_manage.ui.task.model.SkillLabel;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;
import com.aldevia.device_manage.utils.DisplayUtils;
import com.aldevia.device_manage.vm.label.SkillLabelViewModel;
import com.aldevia.device_manage.vm.subject.DeviceTypeViewModel;
import com.aldevia.device_manage.vm.subject.SubjectViewModel;
import com.aldevia.device_manage.vm.task.TaskAssignViewModel;
import com.aldevia.device_manage.vm.task.TaskManagerViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import com.aldevia.device_manage.widgets.screen.OnConfirmListener;
import com.aldevia.device_manage.widgets.screen.OnResetListener;
import com.aldevia.device_manage.widgets.screen.OnScreenSelectListener;
import com.aldevia.device_manage.widgets.screen.ScreenPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own listener for clicks, pull-to-refresh and list item and child clicks, so
 * each handler below dispatches by view id or by the type of the clicked item.
 */
public class TaskCheckAssignActivity extends BaseDataBoundActivity<ActivityTaskCheckCheckableBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Chosen by which buildIntent overload started the screen; it picks the query in onRefresh,
     * the title, the filter bar's visibility and the commit button text.
     */
    private boolean mIsCross;
    private String mProjectId;
    private String mSpaceId;
    private String mSpaceName;
    /**
     * Set only by the cross-area builder; in single-space mode it stays null and only mSpaceId and
     * mSpaceName are used.
     */
    private List<String> mSpaceIds;

    private TaskManagerViewModel mViewModel;
    private TaskAssignViewModel mTaskAssignViewModel;

    // 设备列表
    private List<TaskSpaceDevice> mDeviceList;
    /**
     * Bound to the layout through setIsSelectedAll, so setting it updates the select-all control
     * without touching views directly.
     */
    private final ObservableBoolean mIsSelectedAll = new ObservableBoolean(false);

    private TaskCheckAssignAdapter mAdapter;
    private TaskCheckStickyHelper mStickyHelper;

    // 专业筛选弹窗
    private ScreenPopupWindow mSubjectScreenPopupWindow;
    /**
     * The subject filter in force; after a subject load it also sits at index 0 of mSubjectList,
     * ahead of the fetched subjects.
     */
    private Subject mCurrentSubject;
    private SubjectViewModel mSubjectViewModel;
    /**
     * The popup is built around this same list object, so it is refilled in place and then pushed
     * again with resetData, never replaced.
     */
    private final List<IScreenViewData> mSubjectList = new ArrayList<>();
    private DeviceTypeViewModel mDeviceTypeViewModel;
    /**
     * Filled from the device-type result for the chosen subject and sent with every cross-mode
     * device query.
     */
    private List<String> mDeviceTypeIdList = new ArrayList<>();

    // 技能标签筛选弹窗
    private ScreenPopupWindow mSkillLabelScreenPopupWindow;
    /**
     * The skill-label filter in force; the child-label observer stores the ids of its children on
     * this object.
     */
    private SkillLabel mCurrentSkillLabel;
    private SkillLabelViewModel mSkillLabelViewModel;
    private final List<IScreenViewData> mParentSkillLabelList = new ArrayList<>();
    /**
     * First-column row of the skill-label popup that was last tapped; the child-label observer
     * fills the second column at this index.
     */
    private int mCurrentParentSkillLabelIndex = 0;

    /**
     * Single-space entry: carries the space id and name, and sets the cross flag to false.
     */
    public static Intent buildIntent(Context context, String projectId, String spaceId, String spaceName) {
        Intent intent = new Intent(context, TaskCheckAssignActivity.class);
        intent.putExtra("PROJECT_ID", projectId);
        intent.putExtra("SPACE_ID", spaceId);
        intent.putExtra("SPACE_NAME", spaceName);
        // The key strings here and in onDataBindingCreated must match character for character,
        // including the leading space, or the flag reads back as its default.
        intent.putExtra(" IS_CROSS", false);
        return intent;
    }

    /**
     * 跨区域指派
     */
    public static Intent buildIntent(Context context, String projectId, ArrayList<String> spaceIds) {
        Intent intent = new Intent(context, TaskCheckAssignActivity.class);
        intent.putExtra("PROJECT_ID", projectId);
        // Only this builder puts the id list, so getStringArrayListExtra returns null for screens
        // started by the single-space builder.
        intent.putExtra(" SPACE_ID_LIST", spaceIds);
        intent.putExtra(" IS_CROSS", true);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityTaskCheckCheckableBinding binding) {
        // Registered here and unregistered in onDestroy; EventBus throws if the same subscriber
        // registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);

        mIsCross = getIntent().getBooleanExtra(" IS_CROSS", false);
        mProjectId = getIntent().getStringExtra("PROJECT_ID");
        mSpaceId = getIntent().getStringExtra("SPACE_ID");
        mSpaceName = getIntent().getStringExtra("SPACE_NAME");
        // Extras missing for the current mode come back null: space id and name in cross mode, the
        // id list otherwise.
        mSpaceIds = getIntent().getStringArrayListExtra(" SPACE_ID_LIST");

        binding.titleBar.ivBack.setOnClickListener(this);
        // Cross mode shows a fixed title because several spaces are involved; single-space mode
        // shows the space name, or empty text when none was passed.
        binding.titleBar.tvTitle.setText(mIsCross ? getString(R.string.task_task_device_check_assign) : mSpaceName == null ? "" : mSpaceName);

        // The subject and skill-label filters only matter in cross mode, because the single-space
        // branch of onRefresh sends neither of them.
        binding.clScreen.setVisibility(mIsCross ? View.VISIBLE : View.GONE);

        binding.tvSubject.setOnClickListener(this);
        binding.tvSkillLabel.setOnClickListener(this);

        binding.refresh.setOnRefreshListener(this);
        // 任务列表
        binding.rvTaskCheck.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskCheckAssignAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        binding.rvTaskCheck.setAdapter(mAdapter);
        // 吸顶
        mStickyHelper = new TaskCheckStickyHelper(binding.stickyHeader, mAdapter, true);
        // The sticky helper's decoration is added before the spacing decoration; its header view
        // is bound to the same adapter so it can mirror the pinned device row.
        binding.rvTaskCheck.addItemDecoration(mStickyHelper.getStickyItemDecoration());
        // Both spacing values are given in dp and converted to pixels so the gaps scale with
        // screen density.
        binding.rvTaskCheck.addItemDecoration(new TaskCheckItemDecoration(DisplayUtils.dip2px(10f), DisplayUtils.dip2px(1f)));

        // 全选
        binding.tvSelectAll.setOnClickListener(this);
        // 底部按钮
        binding.btnCommit.setOnClickListener(this);

        // Hands the observable itself to the binding, so later set() calls on mIsSelectedAll
        // redraw the select-all control.
        binding.setIsSelectedAll(mIsSelectedAll);

        // The two state ids registered here are the ones the device observer later passes to
        // changedState: the first for a no-data page, the second for a no-network page with a
        // retry action.
        binding.layoutEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(R.string.empty_view_no_data, R.drawable.ic_empty_device))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(R.string.empty_view_no_network, R.string.empty_view_click_retry, R.drawable.ic_empty_no_network))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int state, int clickId) {
                        // Retry simply reissues the device query for the current mode and filters.
                        onRefresh();
                    }
                });
    }

    @Override
    protected void initData() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        mViewModel = viewModelProvider.get(TaskManagerViewModel.class);
        mTaskAssignViewModel = viewModelProvider.get(TaskAssignViewModel.class);
        mSubjectViewModel = viewModelProvider.get(SubjectViewModel.class);
        mDeviceTypeViewModel = viewModelProvider.get(DeviceTypeViewModel.class);
        mSkillLabelViewModel = viewModelProvider.get(SkillLabelViewModel.class);
        // 学科结果集观察
        mSubjectViewModel.getTopLevelSubjectsResult().observe(this, new Observer<ApiResponse<List<Subject>>>() {
            @Override
            public void onChanged(ApiResponse<List<Subject>> apiResponse) {
                //noinspection DataFlowIssue
                switch (apiResponse.state) {
                    case SUCCESS:
                        // 结果重赋值
                        if (apiResponse.data != null && !apiResponse.data.isEmpty()) {
                            // On a non-empty result the list is rebuilt as the current subject
                            // followed by the fetched ones, and the button shows the first entry's
                            // text; an empty or null result leaves the list untouched.
                            mSubjectList.clear();
                            mSubjectList.add(mCurrentSubject);
                            mSubjectList.addAll(apiResponse.data);
                            getDataBinding().tvSubject.setText(mSubjectList.get(0).getScreenViewText());
                            if (mSubjectScreenPopupWindow != null) {
                                mSubjectScreenPopupWindow.resetData(mSubjectList);
                            }
                        }
                        break;
                    case FAILED:
                        // On failure only the current subject remains, so the popup still has one
                        // choice to show.
                        mSubjectList.clear();
                        mSubjectList.add(mCurrentSubject);
                        break;
                }
            }
        });
        mSkillLabelViewModel.getParentSkillLabelsResult().observe(this, new Observer<ApiResponse<List<SkillLabel>>>() {
            @Override
            public void onChanged(ApiResponse<List<SkillLabel>> apiResponse) {
                //noinspection DataFlowIssue
                switch (apiResponse.state) {
                    case SUCCESS:
                        // 结果重赋值
                        if (apiResponse.data != null) {
                            // A null result keeps the previous parent labels; a non-null one, even
                            // an empty one, replaces them all.
                            mParentSkillLabelList.clear();
                            mParentSkillLabelList.addAll(apiResponse.data);
                            if (mSkillLabelScreenPopupWindow != null) {
                                mSkillLabelScreenPopupWindow.resetData(mParentSkillLabelList);
                            }
                        }
                        break;
                    case FAILED:
                        // 提示失败信息
                        showToast("获取技能标签失败：" + apiResponse.message);
                        break;
                }
            }
        });
        mSkillLabelViewModel.getSkillLabelsResult().observe(this, new Observer<ApiResponse<List<SkillLabel>>>() {
            @Override
            public void onChanged(ApiResponse<List<SkillLabel>> apiResponse) {
                //noinspection DataFlowIssue
                switch (apiResponse.state) {
                    case SUCCESS:
                        // 结果重赋值
                        if (apiResponse.data != null) {
                            if (mSkillLabelScreenPopupWindow != null) {
                                // Only non-empty child ids are kept and stored on the current
                                // label, so a later onRefresh can pass them through
                                // getSkillLabelIds; nothing is stored while the popup does not yet
                                // exist.
                                List<String> ids = new ArrayList<>();
                                for (SkillLabel skillLabel : apiResponse.data) {
                                    if (!TextUtils.isEmpty(skillLabel.getId())) {
                                        ids.add(skillLabel.getId());
                                    }
                                }
                                mCurrentSkillLabel.setChildLabelIds(ids);
                                // A fresh copy of the children fills the second column under the
                                // parent row recorded in mCurrentParentSkillLabelIndex.
                                mSkillLabelScreenPopupWindow.setSecondColumnData(mCurrentParentSkillLabelIndex, new ArrayList<>(apiResponse.data));
                            }
                        }
                        break;
                    case FAILED:
                        // 提示失败信息
                        showToast("获取技能标签失败：" + apiResponse.message);
                        break;
                }
            }
        });
        // 设备及任务查询结果
        mViewModel.getDevicesAndTasksResult().observe(this, new Observer<ApiResponse<List<TaskSpaceDevice>>>() {
            @Override
            public void onChanged(ApiResponse<List<TaskSpaceDevice>> apiResponse) {
                //noinspection DataFlowIssue
                switch (apiResponse.state) {
                    case LOADING:
                        // The same swipe-refresh spinner also tracks device-type loading, so
                        // either request in flight shows it.
                        getDataBinding().refresh.setRefreshing(true);
                        break;
                    case SUCCESS:
                        getDataBinding().refresh.setRefreshing(false);
                        if (apiResponse.data != null) {
                            getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                            // 结果重赋值
                            mDeviceList = apiResponse.data;
                            mAdapter.setList(mDeviceList);
                            // 重置状态
                            reset();
                        }
                        // An empty list is first hidden by the branch above and then shown again
                        // here in the no-data state; a null result never hides it.
                        if (apiResponse.data == null || apiResponse.data.isEmpty()) {
                            getDataBinding().layoutEmptyView.changedState(2147483645).setVisibility(View.VISIBLE);
                        }
                        break;
                    case FAILED:
                        getDataBinding().refresh.setRefreshing(false);
                        // 提示失败信息
                        showToast(apiResponse.message);
                        // The failure page appears only when nothing is listed, so a failed
                        // refresh keeps any earlier list on screen and just shows the toast.
                        if (mAdapter.getItemCount() == 0) {
                            getDataBinding().layoutEmptyView.changedState(2147483644).setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        // 设备分类
        mDeviceTypeViewModel.getDeviceTypesByDsIdResult().observe(this, new Observer<ApiResponse<List<DeviceTypeSer>>>() {
            @Override
            public void onChanged(ApiResponse<List<DeviceTypeSer>> apiResponse) {
                //noinspection DataFlowIssue
                switch (apiResponse.state) {
                    case LOADING:
                        getDataBinding().refresh.setRefreshing(true);
                        break;
                    case SUCCESS:
                        getDataBinding().refresh.setRefreshing(false);
                        // 结果重赋值
                        mDeviceTypeIdList.clear();
                        if (apiResponse.data != null) {
                            for (DeviceTypeSer deviceTypeSer : apiResponse.data) {
                                mDeviceTypeIdList.add(deviceTypeSer.getId());
                            }
                        }
                        // Reloading here, rather than in the subject popup, makes the device query
                        // run only after the new type ids are in place.
                        onRefresh();
                        break;
                    case FAILED:
                        getDataBinding().refresh.setRefreshing(false);
                        // 提示失败信息
                        showToast("获取设备分类失败：" + apiResponse.message);
                        break;
                }
            }
        });
        // 初始化"全部学科"
        mCurrentSubject = new Subject("", getString(R.string.task_subject_all));
        mCurrentSkillLabel = new SkillLabel("", "技能标签");
        // 获取所有学科
        mSubjectViewModel.getTopLevelSubjects();

        // Parent labels are loaded at start so the skill-label popup has data when first opened;
        // their children are loaded only when a parent row is tapped.
        mSkillLabelViewModel.getParentSkillLabels(mProjectId);

        onRefresh();
        // Runs after the view models are obtained above, because the button text reads the
        // selected-task list from TaskAssignViewModel.
        setCommitText();
    }

    @Override
    public void onRefresh() {
        if (mIsCross) {
            // Cross mode sends the space ids, the device-type ids of the chosen subject and the
            // label ids derived from the current skill label; the single-space branch sends only
            // project and space.
            mViewModel.getAssignDevicesAndTasks(mProjectId, mSpaceIds.toArray(new String[0]), mDeviceTypeIdList, mSkillLabelViewModel.getSkillLabelIds(mCurrentSkillLabel));
        } else {
            mViewModel.getAssignDevicesAndTasks(mProjectId, mSpaceId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
            return;
        }

        if (id == R.id.tv_subject) {
            showSubjectScreenPopupWindow();
            return;
        }

        if (id == R.id.tv_skill_label) {
            showSkillLabelScreenPopupWindow();
            return;
        }

        if (id == R.id.tvSelectAll) {
            // 全选
            setSelectedAllStatus();
            return;
        }

        if (id == R.id.btn_commit) {
            // Collects the ids of the selected tasks plus the label ids gathered by
            // TaskAssignViewModel; in cross mode the space id and name passed along are null,
            // because that builder puts neither extra.
            ArrayList<String> taskIds = new ArrayList<>();
            for (Task task : mTaskAssignViewModel.getSelectedTaskList()) {
                taskIds.add(task.getId());
            }
            // 提交
            startActivity(AssignStaffActivity.buildIntent(TaskCheckAssignActivity.this,
                    mProjectId,
                    mSpaceId,
                    mSpaceName,
                    taskIds,
                    new ArrayList<>(mTaskAssignViewModel.getLabelIdSet())));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Rows are either tasks (child nodes) or devices (parent nodes); a tap toggles a task's
        // selection or is handed to the device provider's own click handling.
        if (mAdapter.getItem(position) instanceof Task) {
            Task item = (Task) mAdapter.getItem(position);
            // The payload makes the adapter rebind only that row instead of rebuilding it, and the
            // button count is refreshed after each change.
            if (item.isSelected()) {
                mTaskAssignViewModel.removeSelectTask(item);
                mAdapter.notifyItemChanged(position, 0x70);
                setCommitText();
            } else {
                // addSelectTask returns false when the selection is refused; the row is then left
                // as it was and the max-items toast is shown.
                if(mTaskAssignViewModel.addSelectTask(item)){
                    mAdapter.notifyItemChanged(position, 0x70);
                    setCommitText();
                } else {
                    showToast(getString(R.string.task_task_device_item_max));
                }
            }
        } else if (mAdapter.getItem(position) instanceof TaskSpaceDevice) {
            mAdapter.getFirstNodeProvider().onItemClick((TaskSpaceDevice) mAdapter.getItem(position), position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view == null) {
            return;
        }
        // Only the device row's checkbox is handled here; a device with no tasks ignores the tap.
        if (view.getId() == R.id.cb_select) {
            TaskSpaceDevice deviceNode = (TaskSpaceDevice) mAdapter.getItem(position);
            if (!deviceNode.getTaskList().isEmpty()) {
                boolean currentSelected = deviceNode.isSelected();
                // The device's current state is passed in and TaskAssignViewModel decides the new
                // one; if the device was unselected and is still unselected afterwards, the
                // selection was refused and the toast explains why.
                mTaskAssignViewModel.setDeviceTaskSelectStatus(deviceNode, deviceNode.isSelected());
                if (!currentSelected && !deviceNode.isSelected()) {
                    showToast(getString(R.string.task_task_device_item_max));
                }
                if (deviceNode.isExpanded()) {
                    // Child rows directly follow an expanded device, so the range covers the
                    // device and its tasks: a device at position 4 with 3 tasks refreshes
                    // positions 4 to 7.
                    mAdapter.notifyItemRangeChanged(position, deviceNode.getTaskList().size() + 1, 0x70);
                } else {
                    mAdapter.notifyItemChanged(position);
                }
                ((FirstCheckableNodeProvider) mAdapter.getFirstNodeProvider()).notifySelectedAllChanged(deviceNode.isSelected());
                setCommitText();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 清理adapter引用
        mAdapter.detach();
        // The adapter is detached before unregistering, so node providers stop referring to this
        // activity when it goes away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the first intent, because this override never calls setIntent,
        // so the reload uses the original project and space extras.
        onRefresh();
    }

    /**
     * Sent when the devices' combined selection changes; it only mirrors that state into the bound
     * select-all flag.
     */
    @Subscribe
    public void onFirstNodeSelectChangedEvent(FirstNodeSelectAllChangedEvent event) {
        // 一级结点选中状态改变
        mIsSelectedAll.set(event.isSelectedAll);
    }

    @Subscribe
    public void onSecondNodeSelectChangedEvent(SecondNodeSelectAllChangedEvent event) {
        // The task's parent device is looked up, and the sticky header's checkbox is updated only
        // when that device is the one currently pinned.
        int parentIndex = mAdapter.findParentNode(event.position);
        if (mStickyHelper.getStickyPosition() == parentIndex) {
            mStickyHelper.setSelected(event.isSelectedAll);
        }
    }

    @Subscribe
    public void onFirstNodeClickEvent(FirstNodeClickEvent event) {
        // A device row was expanded or collapsed, so the pinned header toggles its own expand
        // indicator to match.
        mStickyHelper.setExpandCollapse();
    }

    @Subscribe
    public void onRefreshDataEvent(RefreshDataEvent event) {
        // Lets other screens request a reload of the current list.
        onRefresh();
    }

    private void showSubjectScreenPopupWindow() {
        // The popup is built once and reused; it keeps the mSubjectList reference, so later loads
        // reach it through resetData.
        if (mSubjectScreenPopupWindow == null) {
            mSubjectScreenPopupWindow = new ScreenPopupWindow(this, 1, mSubjectList, new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData firstColumnData, int position, boolean isHasNext) {
                    // Device types are fetched only when a different subject is picked, and their
                    // result triggers the reload; picking the current subject again just closes
                    // the popup.
                    if (mCurrentSubject == null || !firstColumnData.getItemId().equals(mCurrentSubject.getId())) {
                        mCurrentSubject = (Subject) firstColumnData;
                        mDeviceTypeViewModel.getDeviceTypesByDsId(mCurrentSubject.getId());
                    }
                    popupWindow.dismiss();
                    getDataBinding().tvSubject.setText(firstColumnData.getScreenViewText());
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData secondColumnData, int secondColumnPosition, int firstColumnPosition, boolean isHasNext) {
                    // Do nothing
                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData thirdColumnData, int thirdColumnPosition, int secondColumnPosition, int firstColumnPosition) {
                    // Do nothing
                }
            });
            mSubjectScreenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getDataBinding().tvSubject.setSelected(false);
                }
            });
        }
        mSubjectScreenPopupWindow.showAsDropDown(getDataBinding().clScreen);
        getDataBinding().tvSubject.setSelected(true);
    }

    private void showSkillLabelScreenPopupWindow() {
        if (mSkillLabelScreenPopupWindow == null) {
            // A two-column popup: parent labels on the left, and children filled in later by the
            // child-label observer.
            mSkillLabelScreenPopupWindow = new ScreenPopupWindow(this, 2, mParentSkillLabelList, new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData firstColumnData, int position, boolean isHasNext) {
                    // Tapping a parent only records it and, if it has children, loads them into
                    // the second column; the list is not queried until confirm or reset.
                    mCurrentParentSkillLabelIndex = position;
                    if (mCurrentSkillLabel == null || !firstColumnData.getItemId().equals(mCurrentSkillLabel.getId())) {
                        mCurrentSkillLabel = (SkillLabel) firstColumnData;
                    }
                    if (isHasNext) {
                        mSkillLabelViewModel.getSkillLabels(mProjectId, mCurrentSkillLabel.getId());
                    }
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData secondColumnData, int secondColumnPosition, int firstColumnPosition, boolean isHasNext) {
                    // Do nothing
                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData thirdColumnData, int thirdColumnPosition, int secondColumnPosition, int firstColumnPosition) {
                    // Do nothing
                }
            });
            mSkillLabelScreenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getDataBinding().tvSkillLabel.setSelected(false);
                }
            });

            mSkillLabelScreenPopupWindow.setOnConfirmListener(new OnConfirmListener() {
                @Override
                public void onConfirm(ScreenPopupWindow popupWindow, IScreenViewData firstColumnData) {
                    // Confirm keeps the label chosen in the first column, closes the popup,
                    // updates the button text and reloads with that label.
                    if (mCurrentSkillLabel == null || !firstColumnData.getItemId().equals(mCurrentSkillLabel.getId())) {
                        mCurrentSkillLabel = (SkillLabel) firstColumnData;
                    }

                    popupWindow.dismiss();
                    getDataBinding().tvSkillLabel.setText(firstColumnData.getScreenViewText());
                    onRefresh();
                }
            });

            mSkillLabelScreenPopupWindow.setOnResetListener(new OnResetListener() {
                @Override
                public void onReset(ScreenPopupWindow popupWindow) {
                    // Reset goes back to a fresh default label with no child ids, then reloads
                    // without a skill-label filter.
                    mCurrentSkillLabel = new SkillLabel("", "技能标签");
                    popupWindow.dismiss();
                    getDataBinding().tvSkillLabel.setText(mCurrentSkillLabel.getName());
                    onRefresh();
                }
            });
        }
        mSkillLabelScreenPopupWindow.showAsDropDown(getDataBinding().clScreen);
        getDataBinding().tvSkillLabel.setSelected(true);
    }

    private void reset() {
        // Called after each successful load so the select-all flag, the sticky header and the
        // button count all start from no selection.
        mIsSelectedAll.set(false);
        mStickyHelper.reset();
        mTaskAssignViewModel.getSelectedTaskList().clear();
        setCommitText();
    }

    /**
     * Works on mDeviceList, which is assigned only by a successful load; before one (still loading,
     * or failed) the tap does nothing. The flag stays true only if every device ends up selected,
     * so an empty list leaves select-all on.
     */
    private void setSelectedAllStatus() {
        if (mDeviceList == null) {
            return;
        }
        // flag starts true and is cleared by the first device left unselected.
        boolean flag = true;
        for (TaskSpaceDevice deviceNode : mDeviceList) {
            // Each device is passed the current select-all value and TaskAssignViewModel decides
            // its new state, as in the checkbox handler; any device may be refused.
            mTaskAssignViewModel.setDeviceTaskSelectStatus(deviceNode, mIsSelectedAll.get());
            if (!deviceNode.isSelected()) {
                flag = false;
            }
        }
        // A full rebind is used because any number of device and task rows may have changed.
        mAdapter.notifyDataSetChanged();
        // The toast appears only on an attempt to select all that left some device unselected:
        // with three devices and the third refused, flag ends false and select-all stays off.
        if (!mIsSelectedAll.get() && !flag) {
            showToast(getString(R.string.task_task_device_item_max));
        }
        mIsSelectedAll.set(flag);
        setCommitText();
    }

    private void setCommitText() {
        // Cross mode uses the batch-subtask label, single-space mode the assign label.
        String text = getString(mIsCross ? R.string.task_batch_craete_subtask : R.string.task_task_device_check_assign);
        if (!mTaskAssignViewModel.getSelectedTaskList().isEmpty()) {
            // Appends the selected count, for example "(3)" after the label when three tasks are
            // selected; with none selected the plain label is shown.
            text += ("(" + mTaskAssignViewModel.getSelectedTaskList().size() + ")");
        }
        getDataBinding().btnCommit.setText(text);
        // Enabled only while at least one task is selected, so the commit handler never starts
        // AssignStaffActivity with an empty list.
        getDataBinding().btnCommit.setEnabled(!mTaskAssignViewModel.getSelectedTaskList().isEmpty());
    }
}
