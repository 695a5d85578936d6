/*
 * Shows the energy-collection tasks for the current user and project, and lets the user filter
 * them, claim tasks and open task details. Loading runs as a chain of view-model calls, each
 * started from the observer of the previous result: the project list fixes the current project,
 * the energy-label check for that project follows, then the switchable task list, then detail
 * requests for each task in progress, fetched one at a time. Fields such as mCurrentProjectId,
 * mStatus, mIsFilter and mHasEnergyLabel are shared by the observers, the two drop-down pickers
 * and the refresh handler. initData must run after onDataBindingCreated has created the view
 * models and adapter.
 */
package com.aldevia.device_manage.ui.power;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityPowerCollectionBinding;
import com.aldevia.device_manage.event.NetworkChangeEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.network.netutils.NetUtil;
import com.aldevia.device_manage.saas.manager.UserManager;
import com.aldevia.device_manage.ui.LoginActivity;
import com.aldevia.device_manage.ui.login.bean.UserInfo;
import com.aldevia.device_manage.ui.power.adapter.E3PowerTaskAdapter;
import com.aldevia.device_manage.ui.power.adapter.PowerTaskAdapter;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;
import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;
import com.aldevia.device_manage.ui.power.vm.EnergyCollectionViewModel;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.utils.NetworkUtil;
import com.aldevia.device_manage.vm.permission.PermissionViewModel;
import com.aldevia.device_manage.vm.project.ProjectViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.CustomDialog;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import com.aldevia.device_manage.widgets.screen.OnScreenSelectListener;
import com.aldevia.device_manage.widgets.screen.ScreenPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for clicks, tab selection, pull-to-refresh, list item clicks and task
 * claiming, so each of these callbacks reads and writes the same project and filter fields.
 */
public class PowerCollectionActivity extends BaseDataBoundActivity<ActivityPowerCollectionBinding>
        implements View.OnClickListener, TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener, PowerTaskAdapter.OnReceiveTaskListener {

    /**
     * Request code passed with the assign screen; onActivityResult only passes results on to the
     * superclass.
     */
    private static final int REQUEST_CODE_ASSIGN_TASK = 3;
    /**
     * Filled by ARouter.inject from the extra named "role"; it is read by the E3 permission check
     * for the assign button and passed along with every switchable-task request.
     */
    @Autowired(name = "role")
    public ArrayList<String> mRoles;
    private PermissionViewModel mPermissionViewModel;
    private EnergyCollectionViewModel mEnergyViewModel;
    private ProjectViewModel mProjectViewModel;
    private E3PowerTaskAdapter mAdapter;
    private TabLayout mPickTab;
    private ScreenPopupWindow mTaskStateScreenPopupWindow;
    private ScreenPopupWindow mProjectScreenPopupWindow;
    private PowerTaskEntity mTargetPowerTask;
    private UserInfo mUserInfo;
    private String mMemberId;
    private String mMemberName;
    private String mCurrentProjectId;
    private String mCurrentRootId;
    private String mCurrentClickProjectId;
    private List<Project> mAllProjects;
    private List<IScreenViewData> mProjectData = new ArrayList<>();
    /**
     * Task state chosen in the state picker; 0 turns off local status filtering in
     * setShowPowerTaskList.
     */
    private int mStatus;
    /**
     * True after a state is picked and false after a project is picked; while true, list results
     * skip the detail-fetch loop.
     */
    private boolean mIsFilter = false;
    /**
     * Result of the last energy-label check, forced to false when the check fails;
     * filterTasksByCondition shows an empty list without querying when it is false.
     */
    private boolean mHasEnergyLabel = true;
    /**
     * Queue of in-progress task ids still waiting for a detail request; loopForDetails fills it
     * and the task-detail observer takes one id from its head per result.
     */
    private List<String> needDealTask;
    private boolean mNetworkEnable;
    /**
     * Set from the power-assign permission of the current project when permissions arrive or are
     * resolved locally.
     */
    private ObservableBoolean mIsManager = new ObservableBoolean(false);

    @Override
    protected void onDataBindingCreated(ActivityPowerCollectionBinding binding) {
        // Injection must run before mRoles is read by the assign-button visibility check below.
        ARouter.getInstance().inject(this);
        mUserInfo = UserInfo.getCurrentUserInfo();
        // Without a user there is no member id for any request, so the screen closes; initData
        // checks the same field and does nothing in that case.
        if (mUserInfo == null) {
            showToast(getString(R.string.error_get_user_info));
            finish();
            return;
        }
        mMemberId = mUserInfo.getId();
        mMemberName = mUserInfo.getName();
        mNetworkEnable = NetUtil.isNetworkEnable();

        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.tvRight.setOnClickListener(this);
        binding.refresh.setOnRefreshListener(this);

        binding.titleBar.tvTitle.setText(R.string.title_power_collection);
        binding.titleBar.tvRight.setText(R.string.function_assign); // 分配

        // First visibility of the assign button, based on the routed roles; a successful
        // permission result later overwrites it from the project permission instead.
        binding.titleBar.tvRight.setVisibility(
                DeviceManagePermission.hasE3Permission(mRoles, "ECCollect::TaskAssign")
                ? View.VISIBLE : View.GONE);
        // The network banner starts from the current connectivity and is then kept up to date by
        // delNetworkChangedEvent.
        binding.networkError.setVisibility(mNetworkEnable ? View.GONE : View.VISIBLE);

        binding.rvTask.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new E3PowerTaskAdapter();
        mAdapter.setOnItemClickListener(this);
        binding.rvTask.setAdapter(mAdapter);

        mPickTab = binding.tbPickTitle;
        // Tabs are built before the view models exist, so the listener attached in initPickTabs
        // must not fire during setup; the tabs are added unselected for that reason.
        initPickTabs();

        ViewModelProvider provider = new ViewModelProvider(this);
        mPermissionViewModel = provider.get(PermissionViewModel.class);
        mEnergyViewModel = provider.get(EnergyCollectionViewModel.class);
        mProjectViewModel = provider.get(ProjectViewModel.class);
        // Registers for NetworkChangeEvent; the isRegistered guard keeps a second call from
        // registering this activity twice.
        initEventBus();

        // 空页面
        binding.layoutEmptyView
                .addState(2147483645,
                        CommonEmptyView.State.createNoActionState(R.string.empty_info_no_collection_task, R.drawable.bg_empty))
                .addState(2147483644,
                        CommonEmptyView.State.createReloadActionState(R.string.load_failed, R.string.reload, R.drawable.bg_load_failed))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View targetView, int type, int extra) {
                        // The reload button restarts loading from the energy label check for the
                        // current project, or reloads the projects when none is known yet.
                        if (mCurrentProjectId == null) {
                            mProjectViewModel.getProjects();
                            return;
                        }
                        onRefresh();
                    }
                });
    }

    /**
     * Registration is undone in onDestroy.
     */
    private void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds one tab per entry of the pick_title array; later code assumes index 0 is the project
     * picker and index 1 is the state picker.
     */
    private void initPickTabs() {
        for (String title : getPickTitle()) {
            TabLayout.Tab tab = mPickTab.newTab();
            // Inflated with no parent because the TabLayout attaches the view through
            // setCustomView.
            View customView = LayoutInflater.from(this).inflate(R.layout.custom_tab_view, null);
            TextView textView = customView.findViewById(R.id.tv);
            textView.setText(title);
            tab.setCustomView(customView);
            // Adding with setSelected false means no tab starts selected, so the first tap on any
            // tab reaches onTabSelected and opens its picker.
            mPickTab.addTab(tab, false);
        }
        // The cast picks the base-listener overload of addOnTabSelectedListener for this activity.
        mPickTab.addOnTabSelectedListener((TabLayout.BaseOnTabSelectedListener) this);
    }

    /**
     * Filters the given list in place and returns the same list object, so a caller that checks
     * the original list afterwards sees the filtered contents. When mStatus is 0, or the list is
     * null or empty, nothing is removed. Example: mStatus 2 with task statuses [1, 2, 3, 2]
     * removes the first and third tasks, leaving the two tasks with status 2.
     */
    private List<PowerTaskEntity> setShowPowerTaskList(List<PowerTaskEntity> entities) {
        if (mStatus != 0 && entities != null && !entities.isEmpty()) {
            for (Iterator<PowerTaskEntity> it = entities.listIterator(); it.hasNext(); ) {
                PowerTaskEntity item = it.next();
                if (item.getStatus() == mStatus) {
                    continue;
                }
                it.remove();
            }
        }
        return entities;
    }

    /**
     * Pull-to-refresh restarts the chain at the energy-label check rather than at the project
     * list, so the current project and the state filter stay as they are.
     */
    @Override
    public void onRefresh() {
        mEnergyViewModel.checkHasEnergyLabel(mMemberId, mCurrentProjectId);
    }

    /**
     * Registers every result observer before asking for projects, so the first result of each step
     * in the chain already has a handler. Each observer is bound to this activity's lifecycle.
     */
    @Override
    protected void initData() {
        if (mUserInfo == null) return;

        mAllProjects = new ArrayList<>();
        mPermissionViewModel.getPermissionsResult().observe(this, new Observer<ApiResponse<List<DeviceManagePermission>>>() {
            @Override
            public void onChanged(ApiResponse<List<DeviceManagePermission>> listApiResponse) {
                switch (listApiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case FAILED:
                        showToast("获取权限失败");
                        cancelLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        // 是否显示
                        mIsManager.set(DeviceManagePermission.hasPowerAssignPermission(mCurrentProjectId));
                        getDataBinding().titleBar.tvRight.setVisibility(mIsManager.get() ? View.VISIBLE : View.GONE);
                        mEnergyViewModel.checkHasEnergyLabel(mMemberId, mCurrentProjectId);
                        break;
                    default:
                        break;
                }
            }
        });

        mProjectViewModel.getProjectsResult().observe(this, new Observer<ApiResponse<List<Project>>>() {
            @Override
            public void onChanged(ApiResponse<List<Project>> apiResponse) {
                // A successful result with null data, or any LOADING state, is ignored here; only
                // FAILED shows the reload view.
                if (apiResponse.state == ApiResponse.NetworkState.SUCCESS && apiResponse.data != null) {
                    List<Project> allProjects = apiResponse.data;
                    // The picker rows and mAllProjects are both filled from this same list, so a
                    // row position in the project picker can be used as an index into
                    // mAllProjects.
                    mProjectData = new ArrayList<>(allProjects);
                    if (!allProjects.isEmpty()) {
                        // The first project becomes the default selection, and its name replaces
                        // the title of tab 0.
                        mCurrentRootId = allProjects.get(0).getRootId();
                        setTargetTabText(0, allProjects.get(0).getName());
                        mCurrentProjectId = allProjects.get(0).getId();
                        mAllProjects.addAll(allProjects);
                        // The picker is created lazily on the first tab tap, so it only needs new
                        // data if it already exists; otherwise it is built later from
                        // mProjectData.
                        if (mProjectScreenPopupWindow != null) {
                            mProjectScreenPopupWindow.resetData(mProjectData);
                            mProjectScreenPopupWindow.setFirstCurrentSelectItem(mProjectData.get(0));
                        }
                        // An empty project list ends the chain here, with no label check and no
                        // task request.
                        mEnergyViewModel.checkHasEnergyLabel(mMemberId, mCurrentProjectId);
                    }
                } else if (apiResponse.state == ApiResponse.NetworkState.FAILED) {
                    showReloadView(apiResponse.message);
                }
            }
        });

        mEnergyViewModel.getHasEnergyLabelResult().observe(this, new Observer<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> apiResponse) {
                switch (apiResponse.state) {
                    // A failed check clears the list and marks the project as having no energy
                    // label, so a later state filter shows the empty view without querying.
                    case FAILED:
                        getDataBinding().refresh.setRefreshing(false);
                        mHasEnergyLabel = false;
                        mAdapter.setList(null);
                        showReloadView(apiResponse.message);
                        break;
                    case SUCCESS:
                        getDataBinding().refresh.setRefreshing(false);
                        // Null data on success only stops the refresh spinner; no task request is
                        // made.
                        if (apiResponse.data != null) {
                            mHasEnergyLabel = apiResponse.data;
                            mEnergyViewModel.getSwitchableTasks(mMemberId, mCurrentProjectId, mHasEnergyLabel, mRoles);
                        }
                        break;
                }
            }
        });

        // Handles task lists from getConsumptionResult with the same steps as the switchable-task
        // observer below, except that the empty check is done on the filtered list.
        mEnergyViewModel.getConsumptionResult().observe(this, new Observer<ApiResponse<List<PowerTaskEntity>>>() {
            @Override
            public void onChanged(ApiResponse<List<PowerTaskEntity>> apiResponse) {
                // The spinner is stopped on every state, LOADING included, because the overlay
                // from showLoading takes over as the progress indicator.
                getDataBinding().refresh.setRefreshing(false);
                switch (apiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case FAILED:
                        cancelLoading();
                        // When a request fails, the tasks already shown are kept; the reload view
                        // replaces the list only when nothing is shown.
                        if (mAdapter.getItemCount() == 0) {
                            showReloadView(apiResponse.message);
                        }
                        break;
                    case SUCCESS:
                        if (apiResponse.data != null) {
                            // The mStatus filter is applied before display, so a refresh keeps the
                            // picked state. Example: mStatus 0 keeps every task.
                            List<PowerTaskEntity> powerTasks = setShowPowerTaskList(apiResponse.data);
                            mAdapter.setList(powerTasks);
                            if (powerTasks.isEmpty()) {
                                cancelLoading();
                                showNoDataView();
                            } else {
                                hideNoDataView();
                                // The loading overlay stays up while loopForDetails runs; that
                                // loop or the else branch closes it.
                                if (!mIsFilter) {
                                    // 轮询
                                    loopForDetails(powerTasks);
                                } else {
                                    cancelLoading();
                                }
                            }
                        } else {
                            cancelLoading();
                            showNoDataView();
                        }
                        break;
                }
            }
        });
        mEnergyViewModel.getSwitchableTasksResult().observe(this, new Observer<ApiResponse<List<PowerTaskEntity>>>() {
            @Override
            public void onChanged(ApiResponse<List<PowerTaskEntity>> apiResponse) {
                getDataBinding().refresh.setRefreshing(false);
                switch (apiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case FAILED:
                        cancelLoading();
                        if (mAdapter.getItemCount() == 0) {
                            showReloadView(apiResponse.message);
                        }
                        break;
                    case SUCCESS:
                        if (apiResponse.data != null) {
                            // Because setShowPowerTaskList removes items from apiResponse.data
                            // itself, the isEmpty check and the detail loop below see the filtered
                            // list.
                            mAdapter.setList(setShowPowerTaskList(apiResponse.data));
                            if (apiResponse.data.isEmpty()) {
                                cancelLoading();
                                showNoDataView();
                            } else {
                                hideNoDataView();
                                if (!mIsFilter) {
                                    loopForDetails(apiResponse.data);
                                } else {
                                    cancelLoading();
                                }
                            }
                        } else {
                            cancelLoading();
                            showNoDataView();
                        }
                        break;
                }
            }
        });
        mEnergyViewModel.getReceiveTaskResult().observe(this, new Observer<ApiResponse<Object>>() {
            @Override
            public void onChanged(ApiResponse<Object> apiResponse) {
                switch (apiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        // 领取任务后进入具体的任务页面
                        mTargetPowerTask.setStatus(RestfulEnum.TaskStatus.DEALING.getValue());
                        mTargetPowerTask.setRecordBy(mMemberId);
                        mTargetPowerTask.setRecorder(mMemberName);
                        // upDateTargetTask runs on the io scheduler, and the detail screen is
                        // opened on the main thread only after it emits; its integer result is not
                        // used.
                        Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                emitter.onNext(mEnergyViewModel.upDateTargetTask(mTargetPowerTask));
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        startActivity(PowerCollectionDetailActivity
                                                .buildIntent(PowerCollectionActivity.this, mTargetPowerTask, mCurrentProjectId));
                                    }
                                });
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(apiResponse.message);
                        break;
                }
            }
        });
        // Fetches task details one at a time: each result, success or failure, starts the request
        // for the next queued id. The loading overlay closes only when the queue is empty, so a
        // failed detail request does not stop the remaining ones.
        mEnergyViewModel.getTaskDetailResult().observe(this, new Observer<ApiResponse<List<PowerTaskDetailEntity>>>() {
            @Override
            public void onChanged(ApiResponse<List<PowerTaskDetailEntity>> apiResponse) {
                switch (apiResponse.state) {
                    case FAILED:
                    case SUCCESS:
                        if (needDealTask != null && !needDealTask.isEmpty()) {
                            String taskId = needDealTask.remove(0);
                            mEnergyViewModel.getTaskDetailList(taskId);
                        } else {
                            cancelLoading();
                        }
                        break;
                }
            }
        });

        // Starts the whole loading chain; every later step comes from the observers registered
        // above.
        mProjectViewModel.getProjects();
    }

    /**
     * Queues the ids of tasks with the in-progress status and requests the first; the task-detail
     * observer handles the rest. Example: tasks A (in progress), B, C (in progress) queue [A, C],
     * A is requested now, C after A's result arrives, and the overlay closes after C's result.
     * With no such task, the overlay closes at once.
     */
    private void loopForDetails(List<PowerTaskEntity> powerTasks) {
        needDealTask = new ArrayList<>();
        for (PowerTaskEntity task : powerTasks) {
            if (task.getStatus() == RestfulEnum.TaskStatus.DEALING.getValue()) {
                needDealTask.add(task.getId());
            }
        }
        if (needDealTask.isEmpty()) {
            cancelLoading();
        } else {
            String taskId = needDealTask.remove(0);
            mEnergyViewModel.getTaskDetailList(taskId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens the assign screen for the current project, passing along whether the
                // project has an energy label.
                startActivityForResult(ChoseTaskActivity.buildIntent(this, mCurrentProjectId, mHasEnergyLabel), REQUEST_CODE_ASSIGN_TASK);
                break;
        }
    }

    /**
     * Tab 0 opens the project picker and tab 1 the state picker; other positions do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        switch (pos) {
            case 0:
                showProjectScreenPopupWindow();
                break;
            case 1:
                showTaskStateScreenPopupWindow();
                break;
        }
    }

    /**
     * A second tap on an already selected tab does not reach onTabSelected, so the custom view is
     * marked selected again by hand and the same picker is reopened.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        tab.getCustomView().setSelected(true);
        int pos = tab.getPosition();
        switch (pos) {
            case 0:
                showProjectScreenPopupWindow();
                break;
            case 1:
                showTaskStateScreenPopupWindow();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Keeps the item in mTargetPowerTask so the receive-task observer can update it and open its
     * details; the request carries a list holding only this task's id.
     */
    @Override
    public void clickToReceive(PowerTaskEntity item) {
        // 领取任务
        mTargetPowerTask = item;
        List<String> task = new ArrayList<>();
        task.add(mTargetPowerTask.getId());
        mEnergyViewModel.receiveTask(task);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Opens the detail screen for the tapped task as it is, with no claim request, unlike
        // clickToReceive.
        PowerTaskEntity task = (PowerTaskEntity) adapter.getItem(position);
        startActivity(PowerCollectionDetailActivity
                .buildIntent(this, task, mCurrentProjectId));
    }

    /**
     * Does nothing until a project is known. For identity 1, when
     * DeviceManagePermission.hasPermissions is true for the project, or when offline, the manager
     * flag is computed locally and the chain jumps straight to the energy-label check. Otherwise
     * the permissions are requested, and the permission observer continues the chain.
     */
    private void getPermissions() {
        if (mCurrentProjectId == null) {
            return;
        }
        if (UserManager.getInstance().getIdentity() == 1
                || DeviceManagePermission.hasPermissions(mCurrentProjectId)
                || !NetworkUtil.isNetworkConnected(this)) {
            mIsManager.set(DeviceManagePermission.hasPowerAssignPermission(mCurrentProjectId));
            mEnergyViewModel.checkHasEnergyLabel(mMemberId, mCurrentProjectId);
        } else {
            mPermissionViewModel.getPermissions(mCurrentProjectId);
        }
    }

    /**
     * The picker is built once, from the mProjectData list held at that time; later project loads
     * push new rows through resetData.
     */
    private void showProjectScreenPopupWindow() {
        if (mProjectScreenPopupWindow == null) {
            mProjectScreenPopupWindow = new ScreenPopupWindow(this, 1,
                    mProjectData, new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow window, IScreenViewData item, int position, boolean hasNextColumn) {
                    window.dismiss();
                    setTargetTabText(0, item.getScreenViewText());
                    // 选择要查询的项目ID
                    mCurrentRootId = mAllProjects.get(position).getRootId();
                    mCurrentProjectId = mAllProjects.get(position).getId();
                    mCurrentClickProjectId = mAllProjects.get(position).getId();
                    // Picking a project turns off the filter flag and reloads through the label
                    // check, so the detail loop runs again for the new list.
                    mIsFilter = false;
                    mEnergyViewModel.checkHasEnergyLabel(mMemberId, mCurrentProjectId);
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow window, IScreenViewData item, int firstPosition, int secondPosition, boolean hasNextColumn) {

                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow window, IScreenViewData item, int firstPosition, int secondPosition, int thirdPosition) {

                }
            });
            mProjectScreenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the picker, whether by a pick or by tapping outside, clears the
                    // selected look of tab 0.
                    setTargetPosUnSelected(0);
                }
            });
        }
        // Showing the picker again reuses the existing window.
        mProjectScreenPopupWindow.showAsDropDown(mPickTab);
    }

    /**
     * The state options come from the view model once, when the picker is first built.
     */
    private void showTaskStateScreenPopupWindow() {
        if (mTaskStateScreenPopupWindow == null) {
            mTaskStateScreenPopupWindow = new ScreenPopupWindow(this, 1,
                    mEnergyViewModel.getTaskTypes(), new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow window, IScreenViewData item, int position, boolean hasNextColumn) {
                    window.dismiss();
                    setTargetTabText(1, item.getScreenViewText());
                    // The item id must be a numeric string, otherwise Integer.parseInt throws
                    // NumberFormatException; the value becomes the status used by
                    // setShowPowerTaskList on later list results.
                    mStatus = Integer.parseInt(item.getItemId());
                    mIsFilter = true;
                    // Filters against the project picked in the picker when there is one,
                    // otherwise against the default project set from the project list.
                    filterTasksByCondition(!TextUtils.isEmpty(mCurrentClickProjectId) ? mCurrentClickProjectId : mCurrentProjectId, mStatus);
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow window, IScreenViewData item, int firstPosition, int secondPosition, boolean hasNextColumn) {

                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow window, IScreenViewData item, int firstPosition, int secondPosition, int thirdPosition) {

                }
            });
            mTaskStateScreenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setTargetPosUnSelected(1);
                }
            });
        }
        mTaskStateScreenPopupWindow.showAsDropDown(mPickTab);
    }

    /**
     * Assumes the tab at pos exists, and that its custom view holds the tv text view set up in
     * initPickTabs.
     */
    private void setTargetTabText(int pos, String text) {
        TextView textView = (TextView) mPickTab
                .getTabAt(pos)
                .getCustomView()
                .findViewById(R.id.tv);
        textView.setText(text);
    }

    private void setTargetPosUnSelected(int pos) {
        mPickTab.getTabAt(pos).getCustomView().setSelected(false);
    }

    private List<String> getPickTitle() {
        return Arrays.asList(getResources().getStringArray(R.array.pick_title));
    }

    /**
     * Each call adds another observer, bound to this activity, to the LiveData returned by the
     * view model, and every emission replaces the adapter list and toggles the empty view.
     */
    private void filterTasksByCondition(String ProjectId, int state) {
        if (!mHasEnergyLabel) {
            mAdapter.setList(null);
            showNoDataView();
            return;
        }

        mEnergyViewModel.filterTasksByCondition(ProjectId, state)
                .observe(this, new Observer<List<PowerTaskEntity>>() {
                    @Override
                    public void onChanged(List<PowerTaskEntity> tasks) {
                        mAdapter.setList(tasks);
                        if (tasks.isEmpty()) {
                            showNoDataView();
                        } else {
                            hideNoDataView();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Switches the shared empty view to the no-task state registered in onDataBindingCreated and
     * clears any error text.
     */
    private void showNoDataView() {
        getDataBinding().layoutEmptyView
                .changedState(2147483645)
                .setEmptyContent(null)
                .setVisibility(View.VISIBLE);
    }

    private void hideNoDataView() {
        getDataBinding().layoutEmptyView.setVisibility(View.GONE);
    }

    /**
     * Switches the same view to the reload state and shows the error message; its reload button is
     * handled by the click listener set in onDataBindingCreated.
     */
    private void showReloadView(String message) {
        getDataBinding().layoutEmptyView
                .changedState(2147483644)
                .setEmptyContent(message)
                .setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread, so the banner can be changed directly; the stored flag is
     * updated along with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delNetworkChangedEvent(NetworkChangeEvent networkChangeEvent) {
        mNetworkEnable = networkChangeEvent.isNetworkConnected;
        getDataBinding().networkError.setVisibility(networkChangeEvent.isNetworkConnected ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Shows a one-button dialog whose confirm action opens LoginActivity and closes this screen.
     */
    private void showHasPermissionFailedDialog() {
        CustomDialog dialog = new CustomDialog
                .Builder(this)
                .messageText(getString(R.string.get_permission_failed_tip))
                .button2Res(R.string.confirm)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                        // 强制退出登录
                        startActivity(new Intent(PowerCollectionActivity.this, LoginActivity.class));
                        finish();
                    }
                })
                .build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEventBus so the bus no longer delivers events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
