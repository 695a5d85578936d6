/*
 * Shows the rows of one energy-reading task that arrives in the launching intent, and lets the
 * user narrow them, edit reading values, claim the task and submit it. initData registers
 * observers on the two ViewModels, so every list change, claim result, submit result and scan
 * lookup arrives as a LiveData emission. The three filter fields, written by the tab popups, are
 * combined in filterData, and the search box swaps in its own LiveData. Whether submission goes to
 * the server or into the queue in PowerTaskThreadLocal depends on mNetworkEnable, which EventBus
 * network events keep current. Scanned QR codes are looked up through LedgerViewModel and matched
 * against the rows the adapter currently holds.
 */
package com.aldevia.device_manage.ui.power;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.google.android.material.tabs.TabLayout;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityPowerCollectionDetileBinding;
import com.aldevia.device_manage.event.NetworkChangeEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.netutils.NetUtil;
import com.aldevia.device_manage.ui.ledger.model.DeviceDic;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.login.bean.UserInfo;
import com.aldevia.device_manage.ui.power.adapter.PowerTaskDetailAdapter;
import com.aldevia.device_manage.ui.power.model.PowerTask;
import com.aldevia.device_manage.ui.power.model.PowerTaskConverter;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;
import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;
import com.aldevia.device_manage.ui.power.model.PowerTaskThreadLocal;
import com.aldevia.device_manage.ui.power.model.UpdatePowerTask;
import com.aldevia.device_manage.ui.power.vm.EnergyCollectionViewModel;
import com.aldevia.device_manage.ui.scan.DeviceQrCode;
import com.aldevia.device_manage.ui.task.model.Space;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.utils.CacheHelper;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.CustomDialog;
import com.aldevia.device_manage.widgets.SpaceItemDecoration;
import com.aldevia.device_manage.widgets.foldview.FoldPopupWindow;
import com.aldevia.device_manage.widgets.foldview.SpaceFoldPopupWindow;
import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself is the listener for clicks, tab selection, row clicks, record edits and
 * pull-to-refresh, so every callback reads and writes the same fields below.
 */
public class PowerCollectionDetailActivity extends BaseDataBoundActivity<ActivityPowerCollectionDetileBinding>
        implements View.OnClickListener, TabLayout.OnTabSelectedListener, OnItemClickListener, PowerTaskDetailAdapter.OnRecordValueChangeListener,
        SwipeRefreshLayout.OnRefreshListener
{

    /**
     * Intent extra key for the task; buildIntent writes it and onDataBindingCreated reads it back
     * with getSerializableExtra.
     */
    public static final String POWER_TASK = "POWER_TASK";
    /**
     * Intent extra key for the root id that is handed to the space popup.
     */
    public static final String ROOT_ID = "root_id";
    /**
     * Task taken from the intent. Its id keys every ViewModel query and the cache removal, and its
     * status and recordBy decide what the screen allows. A successful claim changes its fields in
     * place.
     */
    private PowerTaskEntity mTask;
    private TabLayout mPickTab;
    private PowerTaskDetailAdapter mTaskAdapter;
    /**
     * Set at creation and updated by network events. The commit button reads it to choose between
     * submitting now and queueing the data.
     */
    private boolean mNetworkEnable;
    private ScreenPopupWindow mStatusPopupWindow;
    private SpaceFoldPopupWindow mPositionWindow;
    // 数据相关
    private List<IScreenViewData> mLegerDeviceData = new ArrayList<>();
    /**
     * Scoped to this activity through ViewModelProvider, so its LiveData results stay tied to this
     * screen's lifecycle.
     */
    private EnergyCollectionViewModel mEnergyCollectionViewModel;
    private LedgerViewModel mLegerDeviceViewModel;
    /**
     * Holds the parameters built from the last scan that parsed correctly.
     */
    private QueryDevParam mQrCodeInfo;
    /**
     * Root id from the intent. showPositionWindow passes it to the space popup when the popup is
     * created and again each time it is reopened.
     */
    private String mRootId;

    /**
     * Space filter passed to filterData. The popup's all-spaces choice sets it back to null.
     */
    private String mSpaceId = null;
    /**
     * Fill-status filter. Choosing the first status entry stores null.
     */
    private String mFillStatus = null;
    /**
     * Item-type filter. It holds the chosen entry's item id, or null after the 全部 entry is chosen.
     */
    private String mSubItem = null;
    /**
     * The last space chosen in the space popup, kept as an id and a name.
     */
    private Space mCurrentSpace;
    // 是否可以编辑
    private boolean mEditable = false;
    /**
     * Request code used by both scan entry points and matched in onActivityResult.
     */
    private static final int REQUEST_SCAN_CODE = 1;
    /**
     * Built lazily on first opening. The dictionary observer sets it back to null so the next
     * opening picks up the new list.
     */
    private ScreenPopupWindow mItemTypeWindow;
    /**
     * changedTask sets this to true and onRefresh sets it to false. While it is true, the
     * switchable-detail observer only refreshes the commit button and leaves the list as it is.
     */
    private boolean mIsUpdateRecord = false;
    /**
     * The LiveData currently driving the list from the search box, kept so its observer can be
     * removed before another one is attached.
     */
    private LiveData<List<PowerTaskDetailEntity>> mSearchResult;

    /**
     * The task must be Serializable, because it is read back with getSerializableExtra.
     */
    public static Intent buildIntent(Context context, PowerTaskEntity task, String id)
    {
        Intent intent = new Intent();
        intent.setClass(context, PowerCollectionDetailActivity.class);
        intent.putExtra(ROOT_ID, id);
        intent.putExtra(POWER_TASK, task);

        return intent;
    }

    /**
     * Extras are read first because nearly every later step dereferences mTask without a null
     * check. The ViewModels are created after the adapter and tabs, since neither needs them until
     * the user acts.
     */
    @Override
    protected void onDataBindingCreated(ActivityPowerCollectionDetileBinding binding)
    {
        // 拿到传递的数据
        mTask = (PowerTaskEntity) getIntent().getSerializableExtra(POWER_TASK);
        // Root id used only by the space popup.
        mRootId = getIntent().getStringExtra(ROOT_ID);
        // Network state at creation. From then on only delNetworkChangedEvent changes it.
        mNetworkEnable = NetUtil.isNetworkEnable();

        // 初始化监听
        binding.titleBar.ivBack.setOnClickListener(this);// 返回按钮
        binding.titleBar.ivRight.setOnClickListener(this); // 扫码按钮
        binding.btnCommit.setOnClickListener(this); // 提交按钮
        binding.btnHandleNow.setOnClickListener(this); // 立即处理按钮
        binding.etInput.addTextChangedListener(mTextWatcher);
        // Editing is allowed only when a user is logged in and that user's id equals the task's
        // recordBy. With no current user, mEditable stays false.
        if (UserInfo.getCurrentUserInfo() != null) {
            mEditable = TextUtils.equals(UserInfo.getCurrentUserInfo().getId(), mTask.getRecordBy());
        }
        // 初始化显示图标以及按钮显示隐藏
        switch (mTask.getStatus())
        {
            // Status 1 shows the claim button to anyone. Status 2 shows it only to the recorder.
            // Status 3 shows commit and scan only to the recorder. Any other status hides all four
            // views.
            case 1:
                binding.llBg.setVisibility(View.VISIBLE);
                binding.btnHandleNow.setVisibility(View.VISIBLE);
                binding.btnCommit.setVisibility(View.GONE);
                binding.titleBar.ivRight.setVisibility(View.GONE);
                break;
            // Claim area for the recorder only. Commit and scan stay hidden until the claim
            // succeeds and the claim observer shows them.
            case 2:
                binding.llBg.setVisibility(mEditable ? View.VISIBLE:View.GONE);
                binding.btnHandleNow.setVisibility(mEditable ? View.VISIBLE:View.GONE);
                binding.btnCommit.setVisibility(View.GONE);
                binding.titleBar.ivRight.setVisibility(View.GONE);
                break;
            // Claim is no longer offered. Commit, scan and the area holding the buttons depend
            // only on mEditable.
            case 3:
                binding.llBg.setVisibility(mEditable ? View.VISIBLE:View.GONE);
                binding.btnHandleNow.setVisibility(View.GONE);
                binding.btnCommit.setVisibility(mEditable ? View.VISIBLE:View.GONE);
                binding.titleBar.ivRight.setVisibility(mEditable ? View.VISIBLE:View.GONE);
                break;
            default:
                binding.llBg.setVisibility(View.GONE);
                binding.btnHandleNow.setVisibility(View.GONE); // 立即处理按钮是否显示
                binding.btnCommit.setVisibility(View.GONE);
                binding.titleBar.ivRight.setVisibility(View.GONE);

                break;
        }

        // The offline banner starts from the state read above. Later it is toggled by
        // delNetworkChangedEvent.
        binding.networkError.setVisibility(mNetworkEnable ? View.GONE : View.VISIBLE);

        binding.titleBar.tvTitle.setText(mTask.getName());
        binding.titleBar.ivRight.setImageResource(R.mipmap.ic_scan);

        // 初始化rv
        binding.rvTask.setLayoutManager(new LinearLayoutManager(this));
        binding.refresh.setOnRefreshListener(this);
        // Adds a 14-unit second argument between rows, with zero for the first argument.
        binding.rvTask.addItemDecoration(new SpaceItemDecoration(0,14));
        // The adapter receives the task's project id when it is built. The list itself is filled
        // later by the observers.
        mTaskAdapter = new PowerTaskDetailAdapter(mTask.getProjectId());
        mTaskAdapter.setOnItemClickListener(this);
        mTaskAdapter.setRecordChangeListener(this);
        binding.rvTask.setAdapter(mTaskAdapter);

        // 筛选Tab
        mPickTab = binding.tbPickTitle;
        // Tabs are added unselected, so no filter popup opens while the screen is being built.
        initPickTabs();
        ViewModelProvider provider = new ViewModelProvider(this);
        mEnergyCollectionViewModel = provider.get(EnergyCollectionViewModel.class);
        mLegerDeviceViewModel = provider.get(LedgerViewModel.class);

        // Registration is needed before network events can reach delNetworkChangedEvent. onDestroy
        // undoes it.
        initEventBus();

        // 空数据状态与重新加载状态
        binding.layoutEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(R.string.str_no_data_short, R.mipmap.no_task))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(R.string.network_interrupted, R.string.currently_no_data_for_the_time_being, R.mipmap.reload_icon))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener()
                {
                    // Any click on the registered view, in either state, reloads through
                    // onRefresh.
                    @Override
                    public void onViewClick(View view, int clickState, int originState)
                    {
                        // 点击重新请求
                        onRefresh();
                    }
                });
    }

    /**
     * The isRegistered check stops a second registration if this is called more than once.
     */
    private void initEventBus()
    {
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Field initializer, so it exists before onDataBindingCreated attaches it. Only
     * afterTextChanged acts: non-empty text starts a name search and empty text restores every
     * row.
     */
    private TextWatcher mTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Checks the length of the whole current text, so deleting the last character ends up
            // in clearSearch.
            if (s.length() > 0)
            {
                queryDevLikeName(s.toString());
            }
            else
            {
                clearSearch();
            }
        }
    };


    // 模糊搜索
    private void queryDevLikeName(String devName)
    {
        // Only the latest search fills the list; the earlier one's observer is dropped.
        if (mSearchResult != null)
        {
            mSearchResult.removeObservers(this);
        }
        // The query is scoped to this task's id and matches on the typed text.
        mSearchResult = mEnergyCollectionViewModel.queryDevLikeName(mTask.getId(), devName);
        mSearchResult.observe(this, new Observer<List<PowerTaskDetailEntity>>()
        {
            @Override
            public void onChanged(List<PowerTaskDetailEntity> updatePowerTasks)
            {
                // The adapter gets the list even when it is empty, so rows from the previous
                // result never linger behind the empty view.
                if (updatePowerTasks.isEmpty())
                {
                    // 显示空View
                    showNoDataView();
                }
                else
                {
                    hideNoDataView();
                }
                // The rows are set as returned, without the getAfterConvertData step that
                // filterData and the initial load apply.
                mTaskAdapter.setList(updatePowerTasks);
            }
        });
    }

    // 清除模糊搜索
    private void clearSearch()
    {
        // Same pattern as queryDevLikeName: the old observer is dropped first so only this
        // unfiltered source updates the list.
        if (mSearchResult != null)
        {
            mSearchResult.removeObservers(this);
        }
        // All rows of this task, with no search text and none of the tab filters applied.
        mSearchResult = mEnergyCollectionViewModel.getAllDevices(mTask.getId());
        mSearchResult.observe(this, new Observer<List<PowerTaskDetailEntity>>()
        {
            @Override
            public void onChanged(List<PowerTaskDetailEntity> taskDetailEntities)
            {

                if (taskDetailEntities.isEmpty())
                {
                    // 显示空数据空View
                    showNoDataView();
                }
                else
                {
                    hideNoDataView();
                }
                // Like the search result, this list skips getAfterConvertData.
                mTaskAdapter.setList(taskDetailEntities);

            }
        });
    }

    /**
     * Adds one custom tab per pick_title string. The array's order must match showWindowOfPos:
     * position 0 is item type, 1 is fill status and 2 is space.
     */
    private void initPickTabs()
    {
        for (String title : getPickTitle())
        {
            TabLayout.Tab tab = mPickTab.newTab();
            // Inflated with no parent, then used as the tab's custom view.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_number_pick_tab, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            tab.setCustomView(view);
            // false keeps the tab unselected, so the selection listener added after the loop does
            // not fire here.
            mPickTab.addTab(tab, false);
        }
        mPickTab.addOnTabSelectedListener(this);
    }

    /**
     * Clears mIsUpdateRecord so a later switchable-detail result can replace the list again. The
     * reload arrives in the getTaskDetailResult observer, which hands off to filterData.
     */
    @Override
    public void onRefresh()
    {
        mIsUpdateRecord = false;
        // The result arrives through the task-detail observer registered in initData.
        mEnergyCollectionViewModel.getTaskDetailList(mTask.getId());

    }

    /**
     * Starts the initial load and the dictionary request, and attaches every result observer. Each
     * observer maps the LOADING, SUCCESS and FAILED states to the loading indicator, the views and
     * toasts.
     */
    @Override
    protected void initData()
    {
        // Starts the initial load, which is answered through getSwitchableDetailResult.
        mEnergyCollectionViewModel.getSwitchableDetailTrigger(mTask.getId());
        // 监听本地数据数据是否可切换
        mEnergyCollectionViewModel.getSwitchableDetailResult().observe(this, new Observer<ApiResponse<List<PowerTaskDetailEntity>>>()
        {
            @Override
            public void onChanged(ApiResponse<List<PowerTaskDetailEntity>> listApiResponse)
            {
                // Initial or cached list for this task.
                switch (listApiResponse.state)
                {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:

                        cancelLoading();

                        // A null data field shows the empty view without touching the adapter or
                        // the commit button.
                        if (listApiResponse.data != null)
                        {
                            // 检查确定按钮是否可点击
                            getDataBinding().btnCommit.setEnabled(mEnergyCollectionViewModel.checkAllRecordHasInput(listApiResponse.data));
                            // After a record edit, this result only updates the commit button. The
                            // list keeps the rows and edits already shown.
                            if (mIsUpdateRecord)
                            {
                                // 更新抄表记录之后的刷新不需要再对数据结构重新赋值
                                return;
                            }

                            // The adapter gets the converted list, but the empty check below looks
                            // at the raw response.
                            List<PowerTaskDetailEntity> shortcutList = mEnergyCollectionViewModel.getAfterConvertData(mTask, listApiResponse.data);
                            mTaskAdapter.setList(shortcutList);

                            if (listApiResponse.data.isEmpty())
                            {
                                // The break skips setStatus and the cache save when there are no
                                // rows.
                                showNoDataView();
                                break;
                            }

                            hideNoDataView();
                            // Tells the adapter the task status and whether the user may edit.
                            // Without this call, rows would not reflect the claim state.
                            mTaskAdapter.setStatus(mTask.getStatus(), mEditable);
                            // 保存数据到本地
                            mEnergyCollectionViewModel.saveDataAsCache(mTask, listApiResponse.data);
                        }
                        else
                        {
                            showNoDataView();
                        }

                        break;
                    // The reload view appears only when nothing is listed, so rows already shown
                    // survive a failed reload.
                    case FAILED:
                        cancelLoading();
                        showToast(listApiResponse.message);
                        if (mTaskAdapter.getData().isEmpty())
                        {
                            showReloadView();
                        }
                        break;
                }
            }
        });

        // 监听表单结果
        mEnergyCollectionViewModel.getTaskDetailResult().observe(this, new Observer<ApiResponse<List<PowerTaskDetailEntity>>>()
        {
            @Override
            public void onChanged(ApiResponse<List<PowerTaskDetailEntity>> listApiResponse)
            {
                // Stops the pull-to-refresh spinner on every state, including LOADING.
                getDataBinding().refresh.setRefreshing(false);
                switch (listApiResponse.state)
                {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        // The response data is not used. The list is read again through filterData
                        // so the current tab filters still apply.
                        filterData();
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(listApiResponse.message);
                        if (mTaskAdapter.getData().isEmpty())
                        {
                            showReloadView();
                        }
                        break;
                }
            }
        });

        // 监听能耗信息结果
        mEnergyCollectionViewModel.getConsumptionResult().observe(this, new Observer<ApiResponse<List<PowerTaskEntity>>>()
        {
            // All three states are received and ignored.
            @Override
            public void onChanged(ApiResponse<List<PowerTaskEntity>> listApiResponse)
            {
                switch (listApiResponse.state)
                {
                    case LOADING:
                        break;
                    case SUCCESS:
                        break;
                    case FAILED:
                        break;
                }
            }
        });

        // 监听提交结果
        mEnergyCollectionViewModel.getUpdatePowerTaskResult().observe(this, new Observer<ApiResponse<Object>>()
        {
            @Override
            public void onChanged(ApiResponse<Object> objectApiResponse)
            {
                switch (objectApiResponse.state)
                {
                    case LOADING:
                        showLoading();
                        break;
                    // On success the cached readings are removed, the local task is marked with
                    // HAS_DEAL's value, the success screen opens, and this screen finishes.
                    case SUCCESS:
                        cancelLoading();
                        // 删除缓存的抄表数据
                        CacheHelper.getInstance().getCache().remove(mTask.getId());
                        // Updates the stored task status by id, separately from the mTask object.
                        mEnergyCollectionViewModel.updateStatusTaskById(mTask.getId(), RestfulEnum.TaskStatus.HAS_DEAL.getValue()); // 修改本地任务状态

                        // The success screen is given only the task name.
                        startActivity(CommitPowerDataSuccessActivity.buildIntent(PowerCollectionDetailActivity.this, mTask.getName()));
                        finish();
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(objectApiResponse.message);
                        break;
                }
            }
        });

        // 监听详情
        mEnergyCollectionViewModel.getConsumptionDetailResult().observe(this, new Observer<ApiResponse<PowerTask>>()
        {
            @Override
            public void onChanged(ApiResponse<PowerTask> powerTaskApiResponse)
            {

            }
        });

        // 监听领取结果
        mEnergyCollectionViewModel.getReceiveTaskResult().observe(this, new Observer<ApiResponse<Object>>()
        {
            // Claim result. On success the local task becomes DEALING and is assigned to the
            // current user, which makes the recorder check true for this screen.
            @Override
            public void onChanged(ApiResponse<Object> listApiResponse)
            {
                switch (listApiResponse.state)
                {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        mTask.setStatus(RestfulEnum.TaskStatus.DEALING.getValue());
                        // Assumes a current user exists here. onDataBindingCreated guards the same
                        // call, but this line does not.
                        mTask.setRecordBy(UserInfo.getCurrentUserInfo().getId());
                        mTask.setRecorder(UserInfo.getCurrentUserInfo().getName());
                        // The database update runs on the io scheduler and the views change on the
                        // main thread. The Integer it returns is not inspected.
                        Observable.create(new ObservableOnSubscribe<Integer>()
                        {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception
                            {
                                // Persists the task fields changed above.
                                emitter.onNext(mEnergyCollectionViewModel.upDateTargetTask(mTask));
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>()
                        {
                            @Override
                            public void accept(Integer integer) throws Exception
                            {
                                // 领取成功后 更改view状态
                                mEditable = true;
                                // Switches to the same layout status 3 gives the recorder: the
                                // claim button is hidden, and commit and scan are shown.
                                getDataBinding().btnHandleNow.setVisibility(View.GONE);
                                getDataBinding().btnCommit.setVisibility(View.VISIBLE);
                                getDataBinding().titleBar.ivRight.setVisibility(View.VISIBLE);
                                // 设置adapter
                                mTaskAdapter.setStatus(mTask.getStatus(), mEditable);
                            }
                        });

                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(listApiResponse.message);
                        break;
                }
            }
        });

        // 设备台账信息
        mLegerDeviceViewModel.getLedgerInfoResult().observe(this, new Observer<ApiResponse<LedgerDevice>>()
        {
            // Ledger lookup started by a scan. On success the device is matched against the listed
            // rows.
            @Override
            public void onChanged(ApiResponse<LedgerDevice> deviceApiResponse)
            {
                switch (deviceApiResponse.state)
                {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        // Matching happens after the loading indicator closes, so the rescan
                        // dialog, if it appears, is not hidden behind it.
                        cancelLoading();

                        // 遍历本地数据 使界面滑动到对应的view
                        matchDevice(deviceApiResponse.data);

                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(deviceApiResponse.message);
                        break;
                }
            }
        });

        // 获取分项类型
        mLegerDeviceViewModel.getDevDicResult().observe(this, new Observer<ApiResponse<List<DeviceDic>>>()
        {
            @Override
            public void onChanged(ApiResponse<List<DeviceDic>> listApiResponse)
            {
                // Only a successful response with data rebuilds the list, so failures keep the
                // previous entries.
                if (listApiResponse.state == ApiResponse.NetworkState.SUCCESS && listApiResponse.data != null)
                {
                    mLegerDeviceData = new ArrayList<>();
                    // The 全部 entry always comes first. showItemTypesWindow treats that text as
                    // clearing the item filter.
                    mLegerDeviceData.add(new Subject("","全部"));

                    if (!listApiResponse.data.isEmpty())
                    {
                        // Only the first dictionary's entries are added. An empty response leaves
                        // just the 全部 entry.
                        mLegerDeviceData.addAll(listApiResponse.data.get(0).getDictionaries());
                    }
                    // The item-type window is built again with the new list on its next opening.
                    mItemTypeWindow = null;
                }
            }
        });

        // Dictionary request keyed by the title energy_item. The answer arrives in the observer
        // above.
        mLegerDeviceViewModel.getDeviceDicByTitle("energy_item");

        // 初始化服务器的分项类型数据
        mLegerDeviceData = new ArrayList<>();
    }

    /**
     * Scans every adapter row in order, so it only sees rows the current filter or search has
     * loaded. Each row whose deviceId equals the ledger id is scrolled to and expanded, so with
     * matches at indexes 1 and 4 the last scroll goes to 4.
     */
    private void matchDevice(LedgerDevice info)
    {
        boolean result = false;
        // 与本地数据匹配
        for (int i = 0; i < mTaskAdapter.getData().size(); i++)
        {
            // 与扫码id比较
            if (TextUtils.equals(mTaskAdapter.getData().get(i).getDeviceId(), info.id))
            {
                // 滑动到对应的view
                getDataBinding().rvTask.scrollToPosition(i);
                // 展开对应列表项
                mTaskAdapter.setItemExpand(mTaskAdapter.getData().get(i));
                result = true;
            }
        }

        // Rows hidden by a filter count as no match, so the user is offered a rescan.
        if (!result)
        {
            // 提示用户重新扫描
            showRescanDialog();
        }
    }

    /**
     * Only the second button has a listener. It opens the scanner again with the same request
     * code, so the result goes back through onActivityResult.
     */
    private void showRescanDialog()
    {
        new CustomDialog.Builder(this).messageRes(R.string.rescan_qrcode_and_matching_device).button1Res(R.string.str_cancel).button2Res(R.string.scan_code_by_self)
                .button2ClickListener(new CocoaDialogAction.OnClickListener()
                {

                    @Override
                    public void onClick(CocoaDialog dialog)
                    {
                        // 打开扫码页面 重新扫码
                        startActivityForResult(new Intent(PowerCollectionDetailActivity.this, ScanCodeActivity.class), REQUEST_SCAN_CODE);
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * Handles back, commit, claim and scan, dispatched by view id.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            // Commit builds its payload from mTaskAdapter.getData(), which is the list currently
            // shown, including any filter or search.
            case R.id.btn_commit: // 确认提交按钮

                // 封装上传数据
                UpdatePowerTask taskDetail = PowerTaskConverter.convertToPowerTask(mTaskAdapter.getData(), mTask.getId(), mTask.getRecordDate());
                // 判断网络状态
                if (mNetworkEnable)
                {
                    // Online submit. The outcome is handled in the getUpdatePowerTaskResult
                    // observer.
                    mEnergyCollectionViewModel.updatePowerTask(taskDetail);
                }
                else
                {
                    // Offline submit. The payload is appended to the queue held by
                    // PowerTaskThreadLocal, and a new queue is created if none is stored. The
                    // screen then finishes without waiting for a server.
                    Queue<UpdatePowerTask> powerTasks = null;
                    // 获取保存的task
                    if (PowerTaskThreadLocal.getTaskQueue() == null)
                    {
                        powerTasks = new LinkedList<>();
                    }
                    else
                    {
                        powerTasks = PowerTaskThreadLocal.getTaskQueue();
                    }
                    // 本地缓存该数据
                    powerTasks.offer(taskDetail);
                    // Stores the queue back, which covers the case where it was just created.
                    PowerTaskThreadLocal.set(powerTasks);

                    finish();
                }

                break;
            // The claim request always sends a one-element list holding this task's id.
            case R.id.btn_handle_now: // 领取按钮
                List<String> tasks = new ArrayList<>();
                tasks.add(mTask.getId());
                mEnergyCollectionViewModel.receiveTask(tasks);
                break;
            case R.id.iv_right: // 扫码按钮 打开扫码页面
                // The scan result comes back through onActivityResult under REQUEST_SCAN_CODE.
                startActivityForResult(new Intent(this, ScanCodeActivity.class), REQUEST_SCAN_CODE);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
    {
        // The adapter item is cast to PowerTaskDetailEntity and passed to setItemExpand, the same
        // call matchDevice uses for a scanned row.
        PowerTaskDetailEntity taskDetail = (PowerTaskDetailEntity) adapter.getItem(position);
        mTaskAdapter.setItemExpand(taskDetail);
    }

    /**
     * Called by the adapter when a reading changes. It sets mIsUpdateRecord, writes the record to
     * the database and to the cache keyed by task and device, then rechecks every listed row to
     * enable or disable commit.
     */
    @Override
    public void changedTask(PowerTaskDetailEntity record)
    {
        mIsUpdateRecord = true;
        // 存入数据库
        mEnergyCollectionViewModel.upDateTargetTaskDetail(record);
        // 将任务保存在本地
        mEnergyCollectionViewModel.updateCacheRecord(mTask.getId(), record.getDeviceId(), record.getRecordValue());
        getDataBinding().btnCommit.setEnabled(mEnergyCollectionViewModel.checkAllRecordHasInput(mTaskAdapter.getData()));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // Opens the popup that matches the tab's position.
        showWindowOfPos(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
        // Marks the custom view selected again, because the popups' dismiss listeners unselect it,
        // then reopens the same popup.
        tab.getCustomView().setSelected(true);
        showWindowOfPos(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    /**
     * Unknown positions open nothing. The mapping relies on the order in pick_title.
     */
    private void showWindowOfPos(int position)
    {
        switch (position)
        {
            case 0:
                showItemTypesWindow();
                break;
            case 1:
                showStatusWindow();
                break;
            case 2:
                showPositionWindow();
                break;
        }

    }

    /**
     * Assumes a tab exists at pos with the custom view that initPickTabs inflated.
     */
    private void setTargetTabText(int pos, String text)
    {
        View customView = mPickTab.getTabAt(pos).getCustomView();
        ((TextView) customView.findViewById(R.id.tv_title)).setText(text);
    }


    private void setTargetPosUnSelected(int pos)
    {
        // Clears only the custom view's selected state. The TabLayout selection is left as it is.
        mPickTab.getTabAt(pos).getCustomView().setSelected(false);
    }

    /**
     * Built once with the ViewModel's statuses and reused. Dismissing it unselects tab 1.
     */
    private void showStatusWindow()
    {
        if (mStatusPopupWindow == null)
        {
            mStatusPopupWindow = new ScreenPopupWindow(this, 1, mEnergyCollectionViewModel.getStatuses(), new OnScreenSelectListener<IScreenViewData>()
            {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow window, IScreenViewData data, int position, boolean hasNextColumn)
                {
                    // 填写状态
                    window.dismiss();
                    setTargetTabText(1, data.getScreenViewText());
                    // Position 0 means no status filter. Any other choice filters by the entry's
                    // text, so choosing the entry at position 2 stores its text, and the tab shows
                    // that text in both cases.
                    mFillStatus = position == 0 ? null : data.getScreenViewText();
                    filterData();

                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow window, IScreenViewData data, int parent, int son, boolean hasNextColumn)
                {
                    // nothing to do
                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow window, IScreenViewData data, int parent, int son, int third)
                {
                    // nothing to do
                }
            });

            mStatusPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    setTargetPosUnSelected(1);
                }
            });
        }

        // Drops down under the tab row.
        mStatusPopupWindow.showAsDropDown(mPickTab);
    }

    /**
     * The first opening builds the popup from mRootId. Later openings ask the existing popup to
     * load spaces by that id again before showing it.
     */
    private void showPositionWindow()
    {

        if (mPositionWindow == null)
        {
            mPositionWindow = new SpaceFoldPopupWindow(this, mRootId, new FoldPopupWindow.OnFoldViewClickListener()
            {
                @Override
                public void onFoldViewClick(int type, FilterEntity data)
                {
                    switch (type)
                    {
                        // TYPE_ALL resets to all spaces and a null space id. TYPE_SELECT
                        // filters by the clicked space's id.
                        case FoldPopupWindow.TYPE_ALL:
                            mCurrentSpace = new Space("","全部空间");
                            mSpaceId = null;
                            setTargetTabText(2,mCurrentSpace.getName());
                            filterData();
                            break;
                        case FoldPopupWindow.TYPE_SELECT:
                            // 点击空间 之后关闭弹窗
                            String text = data.getName();
                            // The chosen space's id becomes the filter, and its name becomes tab
                            // 2's label.
                            mCurrentSpace = new Space(data.getId(), text);
                            mSpaceId = data.getId();
                            setTargetTabText(2, text);
                            filterData();
                            break;

                    }
                }
            });

            mPositionWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    setTargetPosUnSelected(2);
                }
            });
        }
        else
        {
            // Runs only when the popup already exists, so the root id is not requested twice on
            // the first opening.
            mPositionWindow.getRootSpaceByProjectId(mRootId);
        }

        mPositionWindow.showAsDropDown(mPickTab);
    }

    /**
     * Built from mLegerDeviceData as it is at that moment. The dictionary observer nulls the
     * window so a rebuild picks up newer entries.
     */
    private void showItemTypesWindow()
    {
        if (mItemTypeWindow == null)
        {
            mItemTypeWindow = new ScreenPopupWindow(this, 1, mLegerDeviceData, new OnScreenSelectListener<IScreenViewData>()
            {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow window, IScreenViewData data, int position, boolean hasNextColumn)
                {
                    window.dismiss();
                    // Matched by text, so any entry whose text is exactly 全部 clears the filter and
                    // restores the default tab label.
                    if (data.getScreenViewText().equals("全部"))
                    {
                        mSubItem = null;
                        setTargetTabText(0,"分项类型");
                    }
                    else
                    {
                        // Filters by the entry's item id, while the label shows its text.
                        mSubItem = data.getItemId(); //type of Subject
                        setTargetTabText(0,data.getScreenViewText());
                    }
                    // 刷新对应的分项类型
                    filterData();
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow window, IScreenViewData data, int parent, int son, boolean hasNextColumn)
                {
                    // nothing to do
                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow window, IScreenViewData data, int parent, int son, int third)
                {
                    // nothing to do
                }
            });
            // 关闭弹窗
            mItemTypeWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    setTargetPosUnSelected(0);
                }
            });
        }

        mItemTypeWindow.showAsDropDown(mPickTab);

    }

    /**
     * Results that are cancelled or have no data are ignored before the request code is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode){
            case REQUEST_SCAN_CODE:// 扫码完成
                delResultData(data);
                break;
            default:
                break;
        }
    }

    /**
     * 处理扫码结果信息
     */
    private void delResultData(Intent data)
    {

        // The scanned text comes from the "data" extra. The parse must succeed with a non-empty
        // qrcode id, otherwise a toast is shown and nothing is requested.
        if (data != null && data.getStringExtra("data") != null) {
            DeviceQrCode qrCodeInfo = DeviceQrCode.parseDeviceQrCode(data.getStringExtra("data"));
            // 检查扫码信息是否正确
            if (qrCodeInfo == null || TextUtils.isEmpty(qrCodeInfo.getParam().getQrcodeId()))
            {
                showToast("二维码信息有误");
                return;
            }

            // Only the qrcode id goes into the ledger query as dqId. The project id is kept in
            // mQrCodeInfo but not sent.
            mQrCodeInfo = new QueryDevParam();
            mQrCodeInfo.projectId = qrCodeInfo.getParam().getProjectId();
            mQrCodeInfo.qrCode = qrCodeInfo.getParam().getQrcodeId();
            Log.d("powerCollectionDetail", mQrCodeInfo.toString());

            QueryDevParam.QueryDevInfo params = new QueryDevParam.QueryDevInfo();
            params.dqId = mQrCodeInfo.qrCode;
            // The answer arrives in the getLedgerInfoResult observer, which calls matchDevice.
            mLegerDeviceViewModel.getLedgerInfo(params);
        }
        else
        {
            // A missing "data" extra shows a toast and also closes this screen.
            showToast("二维码信息有误");
            finish();
        }

    }

    private List<String> getPickTitle()
    {
        // Tab titles come from a resource array, so their count and order set the positions used
        // by showWindowOfPos.
        return Arrays.asList(getResources().getStringArray(R.array.pick_title));
    }

    /**
     * Applies all three filter fields together to this task's rows. Each call observes a new
     * LiveData source, and the flag inside each observer means only that source's first emission
     * reaches the adapter.
     */
    private void filterData()
    {
        mEnergyCollectionViewModel.filterByCondition(mTask.getId(), mSpaceId, mFillStatus, mSubItem)
                .observe(this, new Observer<List<PowerTaskDetailEntity>>()
                {
                    // One flag per observer instance, so every filterData call gets its own fresh
                    // flag.
                    AtomicBoolean atomicBoolean = new AtomicBoolean(false);

                    @Override
                    public void onChanged(List<PowerTaskDetailEntity> taskEntities)
                    {
                        // Later emissions from the same source are ignored, so database writes
                        // such as record edits do not reset the list through this path.
                        if (!atomicBoolean.get()) {
                            if (taskEntities.isEmpty()) {
                                //显示空数据提示View
                                showNoDataView();
                            } else {
                                hideNoDataView();
                            }

                            // Rows go through getAfterConvertData, as in the initial load.
                            List<PowerTaskDetailEntity> shortcutList = mEnergyCollectionViewModel.getAfterConvertData(mTask, taskEntities);
                            // 给适配器设置数据
                            mTaskAdapter.setList(shortcutList);
                        }
                        // Set after the first emission whether or not it was applied.
                        atomicBoolean.set(true);
                    }
                });
    }

    private void showNoDataView()
    {
        // Switches to the no-action state registered in onDataBindingCreated and shows the view.
        getDataBinding().layoutEmptyView.changedState(2147483645)
                .setVisibility(View.VISIBLE);
    }


    private void hideNoDataView()
    {
        // Hides the whole view, whichever state it is in.
        getDataBinding().layoutEmptyView.setVisibility(View.GONE);
    }

    private void showReloadView()
    {
        // Switches to the reload state, whose click calls onRefresh.
        getDataBinding().layoutEmptyView.changedState(2147483644)
                .setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread, so views can be touched directly. Later commits read the
     * updated flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delNetworkChangedEvent(NetworkChangeEvent event)
    {

        mNetworkEnable = event.isNetworkConnected;
        getDataBinding().networkError.setVisibility(event.isNetworkConnected ? View.GONE : View.VISIBLE);

    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with initEventBus, so events stop reaching this instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
