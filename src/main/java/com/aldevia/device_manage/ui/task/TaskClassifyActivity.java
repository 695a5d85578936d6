/*
 * Lists a project's task categories (ClassifySpace items) and routes each tap or scanned device to
 * the right task screen. initData registers observers on five view models and then requests the
 * project list and the top-level subjects. A loaded project feeds getPermissions, which either
 * fetches permissions or sets mIsManager at once, and both paths end in onRefresh, which requests
 * categories for the current project, space and subject filters. The filter popups, the empty-view
 * reload button and EventBus refresh events all go back through onRefresh. Taps and QR scans read
 * mIsManager to pick the init screen, or the receive or handle screen.
 */
package com.aldevia.device_manage.ui.task;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.aldevia.sdk.qrcode.activity.ScanCodeActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.databinding.ActivityTaskClassifyBinding;
import com.aldevia.device_manage.event.NetworkChangeEvent;
import com.aldevia.device_manage.event.RefreshDataEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.receiver.NetworkConnectChangedReceiver;
import com.aldevia.device_manage.saas.manager.UserManager;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.scan.DeviceQrCode;
import com.aldevia.device_manage.ui.task.adapter.TaskClassifyAdapter;
import com.aldevia.device_manage.ui.task.check.TaskCheckCheckableActivity;
import com.aldevia.device_manage.ui.task.check.cross.TaskSelectSpaceActivity;
import com.aldevia.device_manage.ui.task.check.handle.TaskHandleActivity;
import com.aldevia.device_manage.ui.task.check.init.TaskCheckInitActivity;
import com.aldevia.device_manage.ui.task.model.ClassifySpace;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.ui.task.model.Space;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.utils.DialogUtil;
import com.aldevia.device_manage.utils.DisplayUtils;
import com.aldevia.device_manage.utils.NetworkUtil;
import com.aldevia.device_manage.vm.permission.PermissionViewModel;
import com.aldevia.device_manage.vm.project.ProjectViewModel;
import com.aldevia.device_manage.vm.subject.SubjectViewModel;
import com.aldevia.device_manage.vm.task.TaskManagerViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.CustomDialog;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;
import com.aldevia.device_manage.widgets.foldview.FoldPopupWindow;
import com.aldevia.device_manage.widgets.foldview.SpaceFoldPopupWindow;
import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import com.aldevia.device_manage.widgets.screen.OnScreenSelectListener;
import com.aldevia.device_manage.widgets.screen.ScreenPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务列表界面
 */
public class TaskClassifyActivity extends BaseDataBoundActivity<ActivityTaskClassifyBinding> implements View.OnClickListener, BaseDataBoundListAdapter.OnItemClickListener, BaseDataBoundListAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {

    //view models
    private PermissionViewModel mPermissionViewModel;
    private ProjectViewModel mProjectViewModel;
    private SubjectViewModel mSubjectViewModel;
    private TaskManagerViewModel mTaskManagerViewModel;
    private LedgerViewModel mLedgerViewModel;

    //UI
    private ScreenPopupWindow mProjectScreenPopupWindow;
    private ScreenPopupWindow mSubjectScreenPopupWindow;
    private SpaceFoldPopupWindow mSpaceWindow;
    private CocoaDialog mMoreSheetDialog;
    private TaskClassifyAdapter mAdapter;
    private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;

    //data
    private List<IScreenViewData> mProjectList = new ArrayList<>();
    private List<IScreenViewData> mSubjectList = new ArrayList<>();
    private List<IScreenViewData> mLevel1SpaceList = new ArrayList<>();
    /**
     * Together with the next field, these level indexes are only declared here and are not read by
     * any method in this class.
     */
    private int mCurrentLevel1SpacePosition = 0;
    private int mCurrentLevel2SpacePosition = 0;
    /**
     * Adapter index of the category whose tasks are being received; it is set with
     * mCurrentClassifySpace when the receive dialog is confirmed and is used to redraw that row
     * once the request succeeds.
     */
    private int mCurrentClassifySpacePosition = 0;

    /**
     * Stays null until the projects request succeeds, so every path that reads its id either
     * checks for null first or runs only after a project has loaded.
     */
    private Project mCurrentProject;
    private Subject mCurrentSubject;
    /**
     * Subject and space start as "all" placeholders with an empty id, created in initData, so
     * onRefresh always has non-null filter objects to read ids from.
     */
    private Space mCurrentSpace;
    private ClassifySpace mCurrentClassifySpace;
    /**
     * Bound into the layout in onDataBindingCreated; it starts true, is first replaced from the
     * injected roles and is replaced again for each project once permissions are resolved.
     */
    private ObservableBoolean mIsManager = new ObservableBoolean(true);

    /**
     * Filled by ARouter.inject from the route's "role" extra and read in initData to set the first
     * value of mIsManager.
     */
    @Autowired(name = "role")
    public ArrayList<String> mRoles;

    @Override
    protected void onDataBindingCreated(ActivityTaskClassifyBinding binding) {
        // Registers this activity for the NetworkChangeEvent and RefreshDataEvent subscribers
        // below; onDestroy unregisters it, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);

        //title bar
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.tvTitle.setText(R.string.home_tab_task);
        binding.ivScan.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);

        binding.refresh.setOnRefreshListener(this);

        binding.rvTask.setLayoutManager(new LinearLayoutManager(this));
        // The gap between task cards is 14dp, converted to pixels for the divider.
        binding.rvTask.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.gap).size(DisplayUtils.dip2px(14)).build());
        mAdapter = new TaskClassifyAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        binding.rvTask.setAdapter(mAdapter);

        binding.tvProjectClassification.setOnClickListener(this);
        binding.tvTaskProfession.setOnClickListener(this);
        binding.tvTaskSpace.setOnClickListener(this);

        // Registers two empty-view states under integer keys, which the categories observer later
        // selects with changedState; any click on the registered view re-runs onRefresh, so the
        // reload action simply repeats the last query.
        binding.layoutEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(R.string.state_empty, R.drawable.default_icon_search))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(R.string.state_error, R.string.action_reload, R.drawable.default_icon_offline_data))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int state, int position) {
                        onRefresh();
                    }
                });

        // Registered here and unregistered in onDestroy only when the field is non-null.
        initNetworkReceiver();

        binding.setIsManager(mIsManager);
    }

    @Override
    protected void initData() {
        ViewModelProvider provider = new ViewModelProvider(this);
        mPermissionViewModel = provider.get(PermissionViewModel.class);
        mProjectViewModel = provider.get(ProjectViewModel.class);
        mSubjectViewModel = provider.get(SubjectViewModel.class);
        mTaskManagerViewModel = provider.get(TaskManagerViewModel.class);
        mLedgerViewModel = provider.get(LedgerViewModel.class);

        // Initial role-based guess so the layout has a value before any project-specific
        // permission is known.
        mIsManager.set(DeviceManagePermission.hasE3TaskManagerPermission(mRoles));

        // A failed permissions request still calls onRefresh, so the list loads with whatever
        // mIsManager already holds; success recomputes the flag for the current project first.
        mPermissionViewModel.getPermissionsResult().observe(this, new Observer<ApiResponse<List<DeviceManagePermission>>>() {
            @Override
            public void onChanged(ApiResponse<List<DeviceManagePermission>> listApiResponse) {
                switch (listApiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;

                    case FAILED:
                        cancelLoading();
                        onRefresh();
                        break;

                    case SUCCESS:
                        cancelLoading();
                        mIsManager.set(DeviceManagePermission.hasTaskManagerPermission(mCurrentProject.getId()));
                        onRefresh();
                        break;

                    default:
                        break;
                }
            }
        });

        mProjectViewModel.getProjectsResult().observe(this, new Observer<ApiResponse<List<Project>>>() {
            @Override
            public void onChanged(ApiResponse<List<Project>> listApiResponse) {
                if (listApiResponse.state == ApiResponse.NetworkState.SUCCESS) {
                    if (listApiResponse.data != null && !listApiResponse.data.isEmpty()) {
                        // Asks the project view model which loaded project to make current,
                        // passing 0, the same value later passed to Project.saveCurrentProject.
                        mCurrentProject = mProjectViewModel.getCurrentProject(listApiResponse.data, 0);

                        getDataBinding().tvProjectClassification.setText(mCurrentProject.getName());

                        // Copied into a new list; the QR validation in onActivityResult searches
                        // this list, and the project popup shows it.
                        mProjectList = new ArrayList<>(listApiResponse.data);

                        // The popup exists only after the user has opened it once; if it is
                        // created later it is built straight from mProjectList, so only an
                        // existing one needs resetData.
                        if (mProjectScreenPopupWindow != null) {
                            mProjectScreenPopupWindow.resetData(mProjectList);
                            mProjectScreenPopupWindow.setFirstCurrentSelectItem(mCurrentProject);
                        }

                        // Loading the projects is what starts the first category load, since
                        // getPermissions always ends in onRefresh or a permissions request whose
                        // observer calls onRefresh.
                        getPermissions();
                    } else {
                        showToast("暂无项目");
                    }

                }
            }
        });

        mSubjectViewModel.getTopLevelSubjectsResult().observe(this, new Observer<ApiResponse<List<Subject>>>() {
            @Override
            public void onChanged(ApiResponse<List<Subject>> listApiResponse) {
                switch (listApiResponse.state) {
                    case SUCCESS:
                        if (listApiResponse.data != null && !listApiResponse.data.isEmpty()) {
                            // The list is rebuilt with the current subject at index 0, which at
                            // startup is the "all subjects" placeholder, so the first popup row
                            // and the label read from index 0 are that option.
                            mSubjectList = new ArrayList<>();
                            mSubjectList.add(mCurrentSubject);
                            mSubjectList.addAll(listApiResponse.data);

                            getDataBinding().tvTaskProfession.setText(mSubjectList.get(0).getScreenViewText());

                            if (mSubjectScreenPopupWindow != null) {
                                mSubjectScreenPopupWindow.resetData(mSubjectList);
                            }
                        }
                        break;

                    case FAILED:
                        // On failure the popup still gets a one-item list holding the current
                        // subject, so it can be opened without server data.
                        mSubjectList = new ArrayList<>();
                        mSubjectList.add(mCurrentSubject);
                        break;

                    default:
                        break;

                }
            }
        });

        mTaskManagerViewModel.getClassifySpacesResult().observe(this, new Observer<ApiResponse<List<ClassifySpace>>>() {
            @Override
            public void onChanged(ApiResponse<List<ClassifySpace>> listApiResponse) {
                switch (listApiResponse.state) {
                    case LOADING:
                        // Category loading drives the swipe-refresh spinner rather than the
                        // loading dialog used by the other requests.
                        getDataBinding().refresh.setRefreshing(true);
                        break;

                    case FAILED:
                        getDataBinding().refresh.setRefreshing(false);
                        showToast(listApiResponse.message);
                        // The error state replaces the list only when nothing is shown; otherwise
                        // the old rows stay visible and only the toast reports the failure.
                        if (mAdapter.getItemCount() == 0) {
                            getDataBinding().layoutEmptyView.changedState(2147483644).setVisibility(View.VISIBLE);
                        }
                        break;

                    case SUCCESS:
                        getDataBinding().refresh.setRefreshing(false);
                        // Non-null data replaces the adapter contents and hides the empty view; an
                        // empty list then falls through to the check below and shows the empty
                        // state again, and null data keeps the old rows but still shows the empty
                        // state.
                        if (listApiResponse.data != null) {
                            mAdapter.replace(listApiResponse.data);
                            getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                        }
                        if (listApiResponse.data == null || listApiResponse.data.isEmpty()) {
                            //无数据处理
                            getDataBinding().layoutEmptyView.changedState(2147483645).setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        break;

                }
            }
        });

        mTaskManagerViewModel.getReceiveTasksResult().observe(this, new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> stringApiResponse) {
                switch (stringApiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;

                    case FAILED:
                        cancelLoading();
                        showToast(stringApiResponse.message);
                        break;

                    case SUCCESS:
                        cancelLoading();
                        mCurrentClassifySpace.setTodoCount(mCurrentClassifySpace.getToBeReceiveCount() + mCurrentClassifySpace.getTodoCount());
                        mCurrentClassifySpace.setToBeReceiveCount(0);
                        mAdapter.notifyItemChanged(mCurrentClassifySpacePosition);

                        //跳转到点检计划点检界面
                        goToHandleTask(mCurrentClassifySpace, null);
                        break;

                    default:
                        break;

                }
            }
        });

        mLedgerViewModel.getLedgerInfoResult().observe(this, new Observer<ApiResponse<LedgerDevice>>() {
            @Override
            public void onChanged(ApiResponse<LedgerDevice> listApiResponse) {
                switch (listApiResponse.state) {
                    case LOADING:
                        showLoading();
                        break;

                    case FAILED:
                        cancelLoading();
                        showToast(listApiResponse.message);
                        break;

                    case SUCCESS:
                        cancelLoading();
                        dealLedgerDeviceInfo(listApiResponse.data);
                        break;

                    default:
                        break;

                }
            }
        });

        //初始化全部专业和全部空间
        mCurrentSubject = new Subject("", getString(R.string.all_subject));
        mCurrentSpace = new Space("", "全部空间");

        //获取项目列表
        mProjectViewModel.getProjects();

        //获取一级专业列表
        mSubjectViewModel.getTopLevelSubjects();

    }

    @Override
    public void onClick(View v) {
        // Routes the click by view id; the back button closes the screen and the scan icon opens
        // the scanner for a result.
        int id = v.getId();

        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            showMoreWindow();
        } else if (id == R.id.tv_project_classification) {
            //项目筛选
            showProjectScreenPopupWindow();
        } else if (id == R.id.tv_task_profession) {
            //专业筛选
            showSubjectScreenPopupWindow();
        } else if (id == R.id.tv_task_space) {
            //空间选择
            showTaskSpacePopupWindow();
        } else if (id == R.id.iv_scan) {
            String title = getString(R.string.scan_qr_code_title);
            // The request code 1001 is the one onActivityResult checks before reading the scanned
            // text.
            startActivityForResult(ScanCodeActivity.buildIntent(this, title), 1001);
        }
    }

    @Override
    public void onRefresh() {
        // Without a project there is nothing to query, so the spinner that a swipe may have
        // started is stopped here.
        if (mCurrentProject != null) {
            mTaskManagerViewModel.getClassifySpaceList(mCurrentProject.getId(), mCurrentSpace.getId(), mCurrentSubject.getId());
        } else {
            getDataBinding().refresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseDataBoundListAdapter adapter, int position) {
        //分类空间点击
        ClassifySpace classifySpace = mAdapter.getItem(position);
        if (classifySpace == null) {
            return;
        }

        if (mIsManager.get()) {
            //管理者点击,跳转到初始化点检界面
            handleManagerItemClick(classifySpace, null);
        } else {
            //点检员点击
            handleStaffItemClick(classifySpace, null);
        }
    }

    @Override
    public void onItemChildClick(BaseDataBoundListAdapter adapter, View childView, int position) {
        // Reads the item through the adapter passed in, cast to ClassifySpace, and returns on
        // null, e.g. if the position no longer maps to an item.
        ClassifySpace classifySpace = (ClassifySpace) adapter.getItem(position);
        if (classifySpace == null) {
            return;
        }

        if (childView.getId() == R.id.btn_receive) {
            //领取任务
            new CustomDialog.Builder(this)
                    .messageText(getString(R.string.message_receive_task, classifySpace.getToBeReceiveCount()+""))
                    .button1Res(R.string.cancel)
                    .button2Res(R.string.ok)
                    .button1ClickListener(new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog cocoadialog) {
                            cocoadialog.dismiss();
                        }
                    })
                    .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog cocoadialog) {
                            // The tapped space and its position are kept in fields because the
                            // receive observer needs them when the result arrives later.
                            mCurrentClassifySpace = classifySpace;
                            mCurrentClassifySpacePosition = position;
                            // The whole pending batch for this category is requested for the
                            // current project; the outcome comes back through
                            // getReceiveTasksResult.
                            mTaskManagerViewModel.receiveAllTasks(mCurrentProject.getId(), classifySpace.getId());
                            cocoadialog.dismiss();
                        }
                    }).build().show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1001) {
            // The scanner returns its text in the "data" extra; a missing extra or a string that
            // parseDeviceQrCode cannot read ends with a toast.
            if (data != null && data.getStringExtra("data") != null) {
                DeviceQrCode deviceQrCode = DeviceQrCode.parseDeviceQrCode(data.getStringExtra("data"));
                if (deviceQrCode == null) {
                    showToast(getString(R.string.error_device_qr_code_invalid));
                    return;
                }

                //校验项目正确性
                String projectId = deviceQrCode.getParam().getProjectId();
                boolean isValid = false;

                // The code's project must first be one of the loaded projects; only then is it
                // compared with the current project, which gives a different message when the user
                // is simply on another project.
                if (mProjectList == null) {
                    showToast(getString(R.string.error_device_qr_code_valid));
                    return;
                }

                for (IScreenViewData screenViewData : mProjectList) {
                    if (Objects.equals(screenViewData.getItemId(), projectId)) {
                        isValid = true;
                        break;
                    }
                }

                if (!isValid) {
                    showToast(getString(R.string.error_device_qr_code_valid));
                    return;
                }

                if (mCurrentProject != null && Objects.equals(projectId, mCurrentProject.getId())) {
                    //校验当前项目正确性
                    QueryDevParam.QueryDevInfo queryDevInfo = new QueryDevParam.QueryDevInfo();
                    // Looks up the device by the QR code id; the answer arrives in the ledger
                    // observer, which passes it to dealLedgerDeviceInfo.
                    queryDevInfo.dqId = deviceQrCode.getParam().getQrcodeId();
                    mLedgerViewModel.getLedgerInfo(queryDevInfo);
                } else {
                    showToast(getString(R.string.error_project_valid));
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Both the EventBus registration and the broadcast receiver are released before the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
        if(mNetworkConnectChangedReceiver != null) {
            unregisterReceiver(mNetworkConnectChangedReceiver);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        // Shows the offline banner whenever an event reports no connection and hides it when one
        // reports a connection; this runs on the main thread.
        if (event.isNetworkConnected) {
            getDataBinding().tvNetworkError.setVisibility(View.GONE);
        } else {
            getDataBinding().tvNetworkError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads only for task types 1 and 2, and ignores the rest; without a threadMode, EventBus
     * calls this on the thread that posted the event.
     */
    @Subscribe
    public void onRefreshDataEvent(RefreshDataEvent event) {
        if (event.taskType == 1 || event.taskType == 2) {
            onRefresh();
        }
    }

    //功能逻辑
    private void initNetworkReceiver() {
        mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for the platform connectivity-change broadcast through a receiver created here.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetworkConnectChangedReceiver, filter);
    }

    private void getPermissions() {
        if (mCurrentProject == null) {
            return;
        }

        // Permissions are fetched only when the identity is not 1, none are held yet for this
        // project and the network is up; in every other case, e.g. when offline, the flag is taken
        // from hasTaskManagerPermission directly and the list is loaded at once.
        if (UserManager.getInstance().getIdentity() != 1 &&
                !DeviceManagePermission.hasPermissions(mCurrentProject.getId()) &&
                NetworkUtil.isNetworkConnected(this)) {
            mPermissionViewModel.getPermissions(mCurrentProject.getId());
        } else {
            mIsManager.set(DeviceManagePermission.hasTaskManagerPermission(mCurrentProject.getId()));
            onRefresh();
        }
    }

    private void dealLedgerDeviceInfo(LedgerDevice ledgerDevice) {
        // The device must carry base info and the adapter must hold items, because the match below
        // searches only the categories now on screen.
        if (ledgerDevice == null || ledgerDevice.baseInfo == null || mAdapter.getItems() == null) {
            showToast(getString(R.string.error_no_ledger_device_info));
            return;
        }

        ClassifySpace space = null;
        // The loop keeps the last category whose id equals the device's space id; a device in a
        // space hidden by the current filters counts as not found.
        for (ClassifySpace classifySpace : mAdapter.getItems()) {
            if (Objects.equals(classifySpace.getId(), ledgerDevice.baseInfo.spaceId)) {
                space = classifySpace;
            }
        }

        if (space == null) {
            showToast(getString(R.string.error_device_qr_code_valid_not_space));
            return;
        }

        // The device id is passed on so the next screen can focus on that device; list taps pass
        // null instead.
        if (mIsManager.get()) {
            handleManagerItemClick(space, ledgerDevice.id);
        } else {
            //点检员点击
            handleStaffItemClick(space, ledgerDevice.id);
        }

    }

    private void showMoreWindow() {
        // The sheet is built once and reused; its action listener reads mCurrentProject when
        // clicked, so it always uses the project current at that time.
        if (mMoreSheetDialog == null) {
            mMoreSheetDialog = DialogUtil.bottomSheetDialog(this, R.string.action_task_add,
                    Arrays.asList(getString(R.string.task_add_item)),
                    R.string.cancel, new DialogUtil.OnActionClickListener() {
                        @Override
                        public void onActionClick(String text, int position) {
                            if (mCurrentProject == null) {
                                showToast("当前没有项目");
                                return;
                            }
                            int taskType;

                            // Position 0 maps to task type 2, position 1 to task type 4, and any
                            // other position falls back to 2.
                            if (position == 0) {
                                taskType = 2;
                            } else if (position == 1) {
                                taskType = 4;
                            } else {
                                taskType = 2;
                            }

                            startActivity(TaskSelectSpaceActivity.buildIntent(TaskClassifyActivity.this, mCurrentProject.getId(), taskType));

                            // The sheet is closed after the select-space screen is started, and
                            // the cancel view below also just closes it.
                            if (mMoreSheetDialog != null && mMoreSheetDialog.isShowing()) {
                                mMoreSheetDialog.dismiss();
                            }
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mMoreSheetDialog != null && mMoreSheetDialog.isShowing()) {
                                mMoreSheetDialog.dismiss();
                            }
                        }
                    });
        }

        mMoreSheetDialog.show();
    }

    private void showProjectScreenPopupWindow() {
        if (mProjectScreenPopupWindow == null) {
            // Single-column popup built lazily from mProjectList; the projects observer keeps it
            // in sync afterwards.
            mProjectScreenPopupWindow = new ScreenPopupWindow(this, 1, mProjectList, new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow screenPopupWindow, IScreenViewData data, int selectPosition, boolean hasNextColumn) {
                    screenPopupWindow.dismiss();

                    // Only a different project resets the space filter, saves the choice and
                    // re-runs the permission check, which reloads the list; choosing the same
                    // project just closes the popup, and the subject filter is kept in both cases.
                    if (!data.getItemId().equals(mCurrentProject.getId())) {
                        mCurrentProject = (Project) data;
                        mCurrentSpace = new Space("", "全部空间");
                        getDataBinding().tvTaskSpace.setText(R.string.all_space);
                        Project.saveCurrentProject(mCurrentProject, 0);
                        getPermissions();

                    }

                    getDataBinding().tvProjectClassification.setText(data.getScreenViewText());
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow window, IScreenViewData data, int firstLevelPosition, int secondLevelPosition, boolean hasNextColumn) {

                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow screenPopupWindow, IScreenViewData data, int level1Position, int level2Position, int level3Position) {

                }
            });

            mProjectScreenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getDataBinding().tvProjectClassification.setSelected(false);
                }
            });
        }

        mProjectScreenPopupWindow.showAsDropDown((getDataBinding().clScreen));
        getDataBinding().tvProjectClassification.setSelected(true);

    }

    private void showSubjectScreenPopupWindow() {
        if (mSubjectScreenPopupWindow == null) {
            mSubjectScreenPopupWindow = new ScreenPopupWindow(this, 1, mSubjectList, new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow screenPopupWindow, IScreenViewData data, int selectPosition, boolean hasNextColumn) {
                    // Reloads only when the chosen subject differs from the current one, so
                    // choosing the same row again sends no request.
                    if (mCurrentSubject == null || !data.getItemId().equals(mCurrentSubject.getId())) {
                        mCurrentSubject = (Subject) data;
                        onRefresh();
                    }
                    screenPopupWindow.dismiss();
                    getDataBinding().tvTaskProfession.setText(data.getScreenViewText());
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow window, IScreenViewData data, int firstLevelPosition, int secondLevelPosition, boolean hasNextColumn) {

                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow screenPopupWindow, IScreenViewData data, int level1Position, int level2Position, int level3Position) {

                }
            });

            mSubjectScreenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getDataBinding().tvTaskProfession.setSelected(false);
                }
            });
        }

        mSubjectScreenPopupWindow.showAsDropDown((getDataBinding().clScreen));
        getDataBinding().tvTaskProfession.setSelected(true);

    }

    private void showTaskSpacePopupWindow() {
        // The space tree is loaded per project, so a project with an id is required before the
        // window can open.
        if (mCurrentProject == null || mCurrentProject.getId() == null) {
            showToast("当前没有项目,无法查询空间");
            return;
        }

        if (mSpaceWindow == null) {
            // The window is created with the project id current at that time; later openings call
            // getRootSpaceByProjectId so it follows any change of project.
            mSpaceWindow = new SpaceFoldPopupWindow(this, mCurrentProject.getId(), new FoldPopupWindow.OnFoldViewClickListener() {
                @Override
                public void onFoldViewClick(int type, FilterEntity data) {
                    switch (type) {
                        // TYPE_ALL resets to all spaces and TYPE_SELECT selects the given space.
                        // Every other type leaves the filter unchanged.
                        case FoldPopupWindow.TYPE_ALL:
                            mCurrentSpace = new Space("", "全部空间");
                            getDataBinding().tvTaskSpace.setText(mCurrentSpace.getName());
                            onRefresh();
                            break;

                        case FoldPopupWindow.TYPE_SELECT:
                            String name = data.getName();
                            // The filter space is rebuilt from the chosen entry's id and name, and
                            // the name also becomes the label text.
                            mCurrentSpace = new Space(data.getId(), name);
                            getDataBinding().tvTaskSpace.setText(name);
                            onRefresh();
                            break;

                        default:
                            break;
                    }

                }
            });

            mSpaceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getDataBinding().tvTaskSpace.setSelected(false);
                }
            });
        } else {
            mSpaceWindow.getRootSpaceByProjectId(mCurrentProject.getId());
        }

        mSpaceWindow.showAsDropDown(getDataBinding().clScreen);
        getDataBinding().tvTaskSpace.setSelected(true);
    }

    private void handleManagerItemClick(ClassifySpace classifySpace, String deviceId) {
        //跳转到初始化点检界面
        goToInitTask(classifySpace, deviceId);
    }

    private void handleStaffItemClick(final ClassifySpace classifySpace, final String deviceId) {
        if (classifySpace.getTodoCount() == 0) {
            goToReceiveTask(classifySpace);
        } else if (classifySpace.getToBeReceiveCount() > 0) {
            new CustomDialog.Builder(this)
                    .messageText(getString(R.string.do_task_select, "" + classifySpace.getToBeReceiveCount()))
                    .button1Res(R.string.do_task_known)
                    .button2Res(R.string.receive_task_now)
                    .button1ClickListener(new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog cocoadialog) {
                            //跳转到点检计划点检界面
                            goToHandleTask(classifySpace, deviceId);
                            cocoadialog.dismiss();
                        }
                    })
                    .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog cocoadialog) {
                            //跳转到点检计划领取界面
                            goToReceiveTask(classifySpace);
                            cocoadialog.dismiss();
                        }
                    }).build().show();
        } else {
            //跳转到点检计划点检界面
            goToHandleTask(classifySpace, deviceId);
        }
    }

    private void goToInitTask(ClassifySpace classifySpace, String deviceId) {
        // Every navigation helper takes the project id from mCurrentProject, so they are reached
        // only from paths that run once a project has loaded.
        startActivity(TaskCheckInitActivity.buildIntent(this, mCurrentProject.getId(), classifySpace.getId(), classifySpace.getName(), deviceId));
    }

    private void goToReceiveTask(ClassifySpace classifySpace) {
        // The receive screen is opened with a fixed 1 as its last argument and, unlike the other
        // two screens, gets no device id.
        startActivity(TaskCheckCheckableActivity.buildIntent(this, mCurrentProject.getId(), classifySpace.getId(), classifySpace.getName(), 1));
    }

    private void goToHandleTask(ClassifySpace classifySpace, String deviceId) {
        startActivity(TaskHandleActivity.buildIntent(this, mCurrentProject.getId(), classifySpace.getId(), classifySpace.getName(), deviceId));
    }

}
