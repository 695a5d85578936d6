/*
 * Shows a paged, pull-to-refresh list of question entries, filtered by four drop-down pickers:
 * device category, fault phenomenon, main part and fault cause. Each picker tab opens a
 * ScreenPopupWindow whose options come from database DAOs, the view model or a string in ACache. A
 * choice stores an id in a field, clears the pickers that depend on it and calls onRefresh.
 * onRefresh and onLoadMore pass the same four ids, plus the PageInfoHelper offset and limit, to
 * KnowledgeCellViewModel.getSwitchableGuideList. One observer set up in initData turns each
 * ApiResponse into list, load-more and empty-view updates. The first query is sent from onResume,
 * and a NetworkChangeEvent from EventBus sends it again.
 */
package com.aldevia.device_manage.ui.knowledge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseFragment;
import com.aldevia.device_manage.cache.ACache;
import com.aldevia.device_manage.databinding.FragmentExceptionHandlerBinding;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.converter.FaultReasonConverters;
import com.aldevia.device_manage.event.NetworkChangeEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.knowledge.adapter.QuestionInfoListAdapter;
import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.ui.knowledge.vm.KnowledgeCellViewModel;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.utils.PageInfoHelper;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import com.aldevia.device_manage.widgets.screen.OnConfirmListener;
import com.aldevia.device_manage.widgets.screen.OnResetListener;
import com.aldevia.device_manage.widgets.screen.OnScreenSelectListener;
import com.aldevia.device_manage.widgets.screen.ScreenPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own tab, item-click, load-more and refresh listener, so every user action comes back
 * into the methods below.
 */
public class ExceptionHandlerFragment extends BaseFragment<FragmentExceptionHandlerBinding>
        implements TabLayout.OnTabSelectedListener, OnItemClickListener, OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set after the first successful page; the load-more listener is attached only then, so paging
     * cannot start before page one has arrived.
     */
    private boolean isHasAdapterInit = false;
    /**
     * Tracks the offset and limit for the query; onRefresh resets it and nextPage advances it
     * after each successful page.
     */
    private PageInfoHelper mPagerHelper;

    private KnowledgeCellViewModel mKnowLedgeCellViewModel;
    private QuestionInfoListAdapter mAdapter;

    /**
     * The four picker windows are built on first use and reused; later openings only swap their
     * data through resetData.
     */
    private ScreenPopupWindow mDeviceScreenPopupWindow;
    private ScreenPopupWindow mFaultPhenomenonWindow;
    private ScreenPopupWindow mMainPartWindow;
    private ScreenPopupWindow mFaultCauseWindow;
    private TabLayout mPickTab;

    /**
     * Column data for the three-level device category picker; each list is cleared and refilled
     * when its level is loaded.
     */
    private List<IScreenViewData> mDevCateLv_1;
    private List<IScreenViewData> mDevCateLv_2;
    private List<IScreenViewData> mDevCateLv_3;
    /**
     * Position handed to setSecondColumnData or setThirdColumnData: the first-column position when
     * level two loads, the inner position when level three loads.
     */
    private int mDevCatePos;
    /**
     * Parts gathered from every device type for the main part picker; the map indexes them by id
     * so that a chosen phenomenon's dpIds can be matched.
     */
    private List<LedgerDevice.DevicePart> mDeviceParts;
    private Map<String,LedgerDevice.DevicePart> mDevicePartMap;

    /**
     * Makes onResume send the initial query only once, not on every return to the fragment.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Filter values sent with every query; a picker sets its value to null when its empty-id
     * option or its reset is chosen.
     */
    private String mDeviceCateId;
    private String mMainPartId;
    private String mFaultPhenomenonId;
    private String mFaultReasonId;
    /**
     * Phenomenon ids for the current choice: all ids of the category when no phenomenon is picked,
     * otherwise the picked FaultData's own pheIds.
     */
    private List<String> mFaultPheIds;
    /**
     * Phenomenon ids for the current device category, refreshed each time the phenomenon picker
     * opens and copied into mFaultPheIds when its empty-id option is picked.
     */
    private List<String> mAllFaultPheIds;
    /**
     * The picked phenomenon; its dpIds and fault reason data narrow the main part and fault cause
     * pickers, while null leaves them unfiltered.
     */
    private FaultData mTargetFaultPhenomenon;
    /**
     * Phenomenon ids for all device types, captured from getPheByDtId(null) and restored into
     * mFaultPheIds by resetAllTabs.
     */
    private List<String> mResetPheIds;

    /**
     * Stores the id under DEVICE_TYPE_ID; initView reads it back as the starting device category
     * filter.
     */
    public static ExceptionHandlerFragment newInstance(String deviceTypeId) {
        ExceptionHandlerFragment exceptionHandlerFragment = new ExceptionHandlerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_TYPE_ID", deviceTypeId);
        exceptionHandlerFragment.setArguments(bundle);
        return exceptionHandlerFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exception_handler;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Without a host activity nothing is set up, because the layout manager, the divider, the
        // inflation and the view model factory all need it.
        if(getActivity() == null) return;

        mPagerHelper = new PageInfoHelper();
        // Missing arguments leave the category as an empty string rather than null, and that value
        // goes into the first query.
        mDeviceCateId = getArguments() != null ? getArguments().getString("DEVICE_TYPE_ID") : "";

        mAdapter = new QuestionInfoListAdapter();
        mAdapter.setOnItemClickListener(this);

        getDataBinding().rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        getDataBinding().rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.dividerColor)).build());
        getDataBinding().rvContent.setAdapter(mAdapter);

        getDataBinding().refresh.setOnRefreshListener(this);
        mPickTab = getDataBinding().tbPickTitle;

        // Tabs are built from the knowledge_guide_pick_title array; their order must match the
        // cases 0 to 3 in showWindowOfClick.
        initPickTabs();
        // The view model must exist before initData runs, because initData registers its observers
        // on the view model's LiveData.
        mKnowLedgeCellViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())
                .create(KnowledgeCellViewModel.class);

        // Registers for NetworkChangeEvent; onDestroyView undoes this registration.
        initEventBus();
        initData();

        // 重新请求接口数据
        getDataBinding().layoutEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(R.string.empty_ok, R.drawable.img_empty1))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(R.string.request_failed, R.string.empty_request_failed, R.drawable.img_empty2))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int viewState, int actionId) {
                        // A registered click on the empty view starts again from the first page
                        // through onRefresh.
                        onRefresh();
                    }
                });
    }

    private void initEventBus() {
        // The check stops a second initView from registering twice, which EventBus answers with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initData() {
        mDevCateLv_1 = new ArrayList<>();
        mDevCateLv_2 = new ArrayList<>();
        mDevCateLv_3 = new ArrayList<>();

        mDeviceParts = new ArrayList<>();
        mDevicePartMap = new HashMap<>();

        mFaultPheIds = new ArrayList<>();
        mAllFaultPheIds = new ArrayList<>();

        // getPheByDtId(null) gives phenomena for every device type; this observer is never
        // removed, so both lists follow later emissions.
        mKnowLedgeCellViewModel.getPheByDtId(null).observe(this, new Observer<List<FaultData>>() {
            @Override
            public void onChanged(List<FaultData> faultData) {
                mFaultPheIds.clear();
                mFaultPheIds.addAll(mKnowLedgeCellViewModel.getAllPheIds(faultData));

                // Kept as a separate list so that resetAllTabs can restore the full id set after
                // mFaultPheIds has been narrowed.
                mResetPheIds = mKnowLedgeCellViewModel.getAllPheIds(faultData);
            }
        });

        mKnowLedgeCellViewModel.getSwitchableGuideListResult().observe(this,
                new Observer<ApiResponse<List<QuestionInfo>>>() {
                    @Override
                    public void onChanged(ApiResponse<List<QuestionInfo>> response) {
                        // Runs for every state, LOADING included, so the pull-to-refresh spinner
                        // stops at once and the loading dialog takes over.
                        getDataBinding().refresh.setRefreshing(false);

                        switch (response.state) {
                            case LOADING:
                                showLoadingDialog();
                                break;
                            case FAILED:
                                dismissLoadingDialog();
                                showToast(response.message);
                                mAdapter.getLoadMoreModule().loadMoreFail();
                                // The reload view appears only when no rows are shown yet; a
                                // failed later page keeps the rows already loaded.
                                if (mAdapter.getItemCount() == 0) {
                                    showReloadView();
                                }
                                break;
                            case SUCCESS:
                                dismissLoadingDialog();

                                // Null data returns before load-more is re-enabled, so load-more
                                // stays disabled as onRefresh left it.
                                if (response.data == null) return;

                                // Turned back on here after onRefresh switched it off for the
                                // reload.
                                mAdapter.getLoadMoreModule().setEnableLoadMore(true);

                                // The helper still points at page one until nextPage below, so a
                                // refresh replaces the list and later pages are appended.
                                if (mPagerHelper.isFirstPage()){
                                    mAdapter.setList(response.data);
                                } else {
                                    mAdapter.addData(response.data);
                                }

                                if (!isHasAdapterInit) {
                                    isHasAdapterInit = true;
                                    mAdapter.getLoadMoreModule().setOnLoadMoreListener(ExceptionHandlerFragment.this);
                                }

                                // A short page ends paging. With a limit of 20, a page of 12 rows
                                // calls loadMoreEnd, while a page of 20 calls loadMoreComplete and
                                // allows another request.
                                if (response.data.size() < mPagerHelper.getLimit()){
                                    mAdapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    mAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                                // Advances the offset used by the next onLoadMore call.
                                mPagerHelper.nextPage();

                                // Checks the adapter's whole list, not this page, so an empty
                                // later page does not bring up the no-data view.
                                if (mAdapter.getData().isEmpty()){
                                    showNoDataView();
                                } else {
                                    hideNoDataView();
                                }
                                break;
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Limited to the first resume; later queries come from a pull, a picker change, a network
        // event or the reload view.
        if(mIsFirstLoad) {
            onRefresh();
            mIsFirstLoad = false;
        }
    }

    private void initPickTabs() {
        for (String title : getPickTitle()) {
            TabLayout.Tab tab = mPickTab.newTab();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_text_layout,null);
            TextView tv_pick_title = view.findViewById(R.id.tv_pick_title);
            tv_pick_title.setText(title);
            tab.setCustomView(view);
            // Tabs are added unselected and the listener is attached only after the loop, so
            // building them opens no window.
            mPickTab.addTab(tab, false);
        }
        mPickTab.addOnTabSelectedListener(this);
    }

    @Override
    public void onRefresh() {
        // Rewinds to the first page so that the success handler replaces the list instead of
        // appending to it.
        mPagerHelper.reset();

        // Disabled so load-more cannot fire while the first page reloads; the success branch turns
        // it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // The first argument is null both here and in onLoadMore; the four filter fields and the
        // helper's paging values supply the rest.
        mKnowLedgeCellViewModel.getSwitchableGuideList(null,mDeviceCateId,
                mFaultPhenomenonId,mMainPartId,mFaultReasonId,
                mPagerHelper.getOffset(),mPagerHelper.getLimit());
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // The item is cast to QuestionInfo, the type of the lists handed to the adapter, and
        // opened with FROM_EXCEPTION as its source marker.
        QuestionInfo questionInfo = (QuestionInfo) baseQuickAdapter.getItem(position);
        startActivity(QuestionInfoDetailActivity.buildIntent(getActivity(),questionInfo, QuestionInfoDetailActivity.FROM_EXCEPTION));
    }

    @Override
    public void onLoadMore() {
        // Uses the same filters as onRefresh and the offset advanced by the last successful page,
        // without resetting the helper.
        mKnowLedgeCellViewModel.getSwitchableGuideList(null,mDeviceCateId,
                mFaultPhenomenonId,mMainPartId,mFaultReasonId,
                mPagerHelper.getOffset(),mPagerHelper.getLimit());
    }
    
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab opens its picker window; reselection below does the same, so tapping the
        // current tab again reopens its window.
        showWindowOfClick(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Marks the tab's custom view as selected; the window's dismiss listener clears that mark
        // through setTargetPosUnSelected.
        tab.getCustomView().setSelected(true);
        showWindowOfClick(tab.getPosition());
    }

    private void showWindowOfClick(int posPick) {
        // Positions follow the title array: category, phenomenon, main part, fault cause.
        switch (posPick) {
            case 0:
                showDeviceCategoryWindow();
                break;
            case 1:
                showFaultPhenomenonWindow();
                break;
            case 2:
                showMainPartWindow();
                break;
            case 3:
                showFaultCauseWindow();
                break;
            default:
                break;
        }
    }

    private void showDeviceCategoryWindow() {
        // A new observer is added on each tap and removes itself after its first emission.
        final LiveData<List<Subject>> topLevelSubjects = AppDataBaseHelper.getInstance().getAppDataBase().subjectDao().getTopLevelSubjects();
        topLevelSubjects.observe(this, new Observer<List<Subject>>() {
            // Each tap creates a new observer, so this flag starts false every time and the
            // top-level list is refilled on each opening.
            AtomicBoolean hasLoadDevTypes = new AtomicBoolean(false);
            @Override
            public void onChanged(List<Subject> subjects) {
                // Removed before any other work, so database emissions after the window opens do
                // not rebuild or reshow it.
                topLevelSubjects.removeObserver(this);
                if(!hasLoadDevTypes.get()) {
                    mDevCateLv_1.clear();
                    mDevCateLv_1.addAll(subjects);

                    hasLoadDevTypes.set(true);
                }
                // Called from the emission, so the window appears only after the top-level
                // categories have been read.
                initDevCategoryWindow();
            }
        });
    }

    private void initDevCategoryWindow(){
        // Built once with three columns and the shared level-one list; later taps only reshow it.
        if (mDeviceScreenPopupWindow == null && getActivity() != null) {
            mDeviceScreenPopupWindow = new ScreenPopupWindow(getActivity(),
                    3, mDevCateLv_1, true, new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int position, boolean hasNextColumn) {
                    // The next column is loaded only when the widget reports hasNextColumn for the
                    // pick.
                    if(hasNextColumn) {
                        // Remembers the clicked row so that showSecondLevel can attach the loaded
                        // children to it.
                        mDevCatePos = position;
                        showSecondLevel(data.getItemId());
                    }
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int outerPosition,int innerPosition, boolean hasNextColumn) {
                    if(hasNextColumn) {
                        mDevCatePos = innerPosition;
                        // Loads the device types under the chosen second-level subject into the
                        // third column.
                        showThirdLevel(data.getItemId());
                    }
                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int outerPosition,int innerPosition, int lv3Position) { }
            });
            mDeviceScreenPopupWindow.setOnConfirmListener(new OnConfirmListener() {
                @Override
                public void onConfirm(ScreenPopupWindow popupWindow, IScreenViewData data) {
                    // An empty id clears the category filter; any other confirmed item is cast to
                    // DeviceTypeSer, so a confirmed pick that has an id must be a device type.
                    if (TextUtils.isEmpty(data.getItemId())) {
                        mDeviceCateId = null;
                    } else {
                        DeviceTypeSer deviceTypeSer = (DeviceTypeSer) data;
                        mDeviceCateId = deviceTypeSer.getId();
                    }
                    // The tab shows the chosen item's text, then the dependent pickers are
                    // cleared, since their options depend on the category.
                    setTargetTabText(0, data.getScreenViewText());

                    resetAllTabs();

                    // 要跟着变化
                    onRefresh();
                }
            });
            mDeviceScreenPopupWindow.setOnResetListener(new OnResetListener() {
                @Override
                public void onReset(ScreenPopupWindow popupWindow) {
                    // Reset restores the default title and clears every filter, category included,
                    // before the query is sent again.
                    setTargetTabText(0,"设备分类");

                    resetAllTabs();

                    mDeviceCateId = null;
                    mFaultReasonId = null;
                    mMainPartId = null;
                    mFaultPhenomenonId = null;

                    onRefresh();
                }
            });
        }

        // Set on every opening and replacing the previous listener, so closing the window clears
        // tab 0's selected look.
        mDeviceScreenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTargetPosUnSelected(0);
            }
        });
        mDeviceScreenPopupWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }

    private void showSecondLevel(String selectId) {
        // Loads level-two subjects under the chosen id; the flag lets only the first emission fill
        // the column, although the observer stays registered.
        AppDataBaseHelper.getInstance().getAppDataBase().subjectDao().getSubjectsWithParent(2, selectId)
                .observe(this, new Observer<List<Subject>>() {
                    AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                    @Override
                    public void onChanged(List<Subject> subjects) {
                        if(!atomicBoolean.get()) {
                            mDevCateLv_2.clear();
                            mDevCateLv_2.addAll(subjects);
                            // mDevCatePos was set in onFirstColumnSelect just before this query
                            // was started.
                            mDeviceScreenPopupWindow.setSecondColumnData(mDevCatePos,mDevCateLv_2);

                            atomicBoolean.set(true);
                        }
                    }
                });
    }

    private void showThirdLevel(String selectId) {
        // Device types for the chosen level-two id fill the third column, again only on the first
        // emission.
        AppDataBaseHelper.getInstance().getAppDataBase().deviceTypeDao().getDeviceTypeById(selectId).observe(this, new Observer<List<DeviceTypeSer>>() {
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            @Override
            public void onChanged(List<DeviceTypeSer> subjects) {
                if(!atomicBoolean.get()) {
                    mDevCateLv_3.clear();
                    mDevCateLv_3.addAll(subjects);
                    mDeviceScreenPopupWindow.setThirdColumnData(mDevCatePos,mDevCateLv_3);

                    atomicBoolean.set(true);
                }
            }
        });
    }

    private void showFaultPhenomenonWindow() {
        // Phenomena for the current category, so this list follows the category picker; the
        // observer removes itself on its first emission.
        final LiveData<List<FaultData>> pheData = mKnowLedgeCellViewModel.getPheByDtId(mDeviceCateId);
        pheData.observe(this, new Observer<List<FaultData>>() {
            @Override
            public void onChanged(List<FaultData> allFaultData) {
                pheData.removeObserver(this);
                mAllFaultPheIds.clear();
                // Captures this category's phenomenon ids so that the empty-id option can restore
                // them.
                mAllFaultPheIds.addAll(mKnowLedgeCellViewModel.getAllPheIds(allFaultData));

                List<IScreenViewData> faults = new ArrayList<>();
                // The first row has an empty id; picking it clears the phenomenon filter.
                faults.add(new Subject("","全部"));
                // The merged rows are cast back to FaultData when one of them is picked.
                faults.addAll(mKnowLedgeCellViewModel.mergeFaultData(allFaultData));

                initFaultPhenomenonWindow(faults);
            }
        });
    }

    private void initFaultPhenomenonWindow(List<IScreenViewData> faults) {
        // Created on first use; afterwards resetData swaps in the list for the current category.
        if (mFaultPhenomenonWindow == null && getActivity() != null) {
            mFaultPhenomenonWindow = new ScreenPopupWindow(getActivity(),
                    1, faults,
                    new OnScreenSelectListener<IScreenViewData>() {
                        @Override
                        public void onFirstColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int position, boolean hasNextColumn) {
                            popupWindow.dismiss();

                            // mFaultPheIds is rebuilt from scratch in both branches below.
                            mFaultPheIds.clear();

                            if (TextUtils.isEmpty(data.getItemId())) {
                                mFaultPheIds.addAll(mAllFaultPheIds);

                                mFaultPhenomenonId = null;
                                mTargetFaultPhenomenon = null;
                                setTargetTabText(1, "故障现象");
                            } else {
                                mFaultPhenomenonId = data.getItemId();
                                // The picked FaultData is kept so that the main part and fault
                                // cause pickers can narrow their options to it.
                                mTargetFaultPhenomenon = (FaultData) data;

                                mFaultPheIds.addAll(mTargetFaultPhenomenon.getPheIds());
                                setTargetTabText(1, data.getScreenViewText());
                            }

                            // Main part and fault cause depend on the phenomenon, so both are
                            // cleared and their tabs retitled before the query.
                            mMainPartId = null;
                            mFaultReasonId = null;
                            setTargetTabText(2, "主部件");
                            setTargetTabText(3, "故障原因");

                            onRefresh();
                        }

                        @Override
                        public void onSecondColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int outerPosition,int innerPosition, boolean hasNextColumn) {}

                        @Override
                        public void onThirdColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int outerPosition,int innerPosition, int lv3Position) { }
                    });
        } else {
            mFaultPhenomenonWindow.resetData(faults);
        }

        mFaultPhenomenonWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTargetPosUnSelected(1);
            }
        });
        mFaultPhenomenonWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }

    private void showMainPartWindow() {
        // 1.加载字典数据
        // 2.如果选择了故障现象，则加载匹配的字典数据

        final LiveData<List<DeviceTypeSer>> allDeviceParts = AppDataBaseHelper.getInstance().getAppDataBase().deviceTypeDao().getAllDevicePart();
        // All device types are read once, since the observer removes itself, and their parts are
        // flattened into mDeviceParts.
        allDeviceParts
                .observe(this, new Observer<List<DeviceTypeSer>>() {
                    @Override
                    public void onChanged(List<DeviceTypeSer> deviceTypeSers) {
                        allDeviceParts.removeObserver(this);
                        mDeviceParts.clear();
                        // Both are cleared so that parts from an earlier opening do not carry
                        // over.
                        mDevicePartMap.clear();

                        List<IScreenViewData> screenData = new ArrayList<>();
                        // Empty-id first row; picking it clears the main part filter.
                        screenData.add(new DeviceTypeSer("","全部"));

                        // With no device types, only the empty-id row is offered.
                        if (deviceTypeSers != null && !deviceTypeSers.isEmpty()) {
                            for (DeviceTypeSer deviceTypeSer : deviceTypeSers) {
                                if (deviceTypeSer.getDevicePart() != null) {
                                    mDeviceParts.addAll(deviceTypeSer.getDevicePart());
                                }
                            }

                            // Without a phenomenon, every collected part is listed in device-type
                            // order, duplicates included.
                            if(mTargetFaultPhenomenon == null) {
                                screenData.addAll(mDeviceParts);
                            } else {
                                if(!mDeviceParts.isEmpty()) {
                                    for (LedgerDevice.DevicePart part : mDeviceParts) {
                                        // When a part id appears twice, the map keeps the last
                                        // part read.
                                        mDevicePartMap.put(part.id,part);
                                    }
                                }
                                if(mTargetFaultPhenomenon.getDpIds() != null && !mTargetFaultPhenomenon.getDpIds().isEmpty()) {
                                    // Parts follow the order of the phenomenon's dpIds, and ids
                                    // with no matching part are skipped. For example, dpIds [a, x]
                                    // with only part a known yields the empty-id row plus a.
                                    for (String dpId : mTargetFaultPhenomenon.getDpIds()) {
                                        if (mDevicePartMap.containsKey(dpId)) {
                                            screenData.add(mDevicePartMap.get(dpId));
                                        }
                                    }
                                }
                            }
                        }

                        initMainPartWindow(screenData);
                    }
                });
    }

    private void initMainPartWindow(List<IScreenViewData> screenData) {
        // Same pattern as the other single-column pickers: build once, then resetData on later
        // openings.
        if (mMainPartWindow == null && getActivity() != null) {
            mMainPartWindow = new ScreenPopupWindow(getActivity(),
                    1, screenData,
                    new OnScreenSelectListener<IScreenViewData>() {
                        @Override
                        public void onFirstColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int position, boolean hasNextColumn) {
                            popupWindow.dismiss();

                            if (TextUtils.isEmpty(data.getItemId())) {
                                mMainPartId = null;
                                setTargetTabText(2, "主部件");
                            } else {
                                mMainPartId = data.getItemId();
                                setTargetTabText(2, data.getScreenViewText());
                            }

                            // A fault cause depends on the main part, so changing the part clears
                            // the cause filter.
                            mFaultReasonId = null;
                            setTargetTabText(3, "故障原因");

                            onRefresh();
                        }

                        @Override
                        public void onSecondColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int outerPosition,int innerPosition, boolean hasNextColumn) {}

                        @Override
                        public void onThirdColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int outerPosition,int innerPosition, int lv3Position) { }
                    });
        } else {
            mMainPartWindow.resetData(screenData);
        }

        mMainPartWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTargetPosUnSelected(2);
            }
        });
        mMainPartWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }

    private void showFaultCauseWindow() {
        // 当没有选择故障现象时，直接选择第四个tab时：显示所有故障原因
        // 当选择了故障现象，则显示对应的故障原因；若选择了主部件，只显示该主部件的故障原因
        if(mTargetFaultPhenomenon == null) {
            // With no phenomenon picked, the options come from the FAULT_REASON string in ACache,
            // converted by FaultReasonConverters.
            List<IScreenViewData> allFaultReasons = new ArrayList<>();
            List<KnowledgeEntry.FaultReason> allReasons = FaultReasonConverters.convertToList(ACache.get(getActivity()).getAsString("FAULT_REASON"));

            allFaultReasons.clear();
            allFaultReasons.add(new Subject("","全部"));
            allFaultReasons.addAll(allReasons);

            initFaultReasonWindow(allFaultReasons);
        } else {
            List<IScreenViewData> faultReasons = new ArrayList<>();

            // Without a main part, every reason of the phenomenon is listed.
            if(mMainPartId == null) {
                faultReasons.clear();
                faultReasons.add(new Subject("","全部"));
                faultReasons.addAll(mTargetFaultPhenomenon.getAllFaultReasons());
            } else {
                List<KnowledgeEntry.FaultReason> matchReasons = new ArrayList<>();
                Map<String, List<KnowledgeEntry.FaultReason>> faultReasonMap = mTargetFaultPhenomenon.getFaultReasonMap();

                // A main part with no entry in the phenomenon's map leaves only the empty-id row;
                // for example, a part p missing from the map gives a one-row list.
                if (faultReasonMap.containsKey(mMainPartId) && faultReasonMap.get(mMainPartId) != null) {
                    matchReasons.clear();
                    matchReasons.addAll(faultReasonMap.get(mMainPartId));
                }

                faultReasons.clear();
                faultReasons.add(new Subject("","全部"));
                faultReasons.addAll(matchReasons);
            }

            initFaultReasonWindow(faultReasons);
        }
    }

    private void initFaultReasonWindow(List<IScreenViewData> faultReasons) {
        // Later openings go through resetData, so the list follows the phenomenon and main part
        // picked since.
        if (mFaultCauseWindow == null && getActivity() != null) {
            mFaultCauseWindow = new ScreenPopupWindow(getActivity(),
                    1, faultReasons,
                    new OnScreenSelectListener<IScreenViewData>() {
                        @Override
                        public void onFirstColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int position, boolean hasNextColumn) {
                            popupWindow.dismiss();

                            // Only the cause itself changes here; no other picker depends on it.
                            if (TextUtils.isEmpty(data.getItemId())) {
                                mFaultReasonId = null;
                                setTargetTabText(3, "故障原因");
                            } else {
                                mFaultReasonId = data.getItemId();
                                setTargetTabText(3, data.getScreenViewText());
                            }
                            onRefresh();
                        }

                        @Override
                        public void onSecondColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int outerPosition,int innerPosition, boolean hasNextColumn) {}

                        @Override
                        public void onThirdColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int outerPosition,int innerPosition, int lv3Position) { }
                    });
        } else {
            mFaultCauseWindow.resetData(faultReasons);
        }

        mFaultCauseWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTargetPosUnSelected(3);
            }
        });
        mFaultCauseWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }

    /**
     * Retitles a tab through the tv_pick_title view inflated in initPickTabs; index must be 0 to
     * 3.
     */
    private void setTargetTabText(int index, String text) {
        TextView tvTabMainTitle = mPickTab.getTabAt(index).getCustomView().findViewById(R.id.tv_pick_title);
        tvTabMainTitle.setText(text);
    }
    /**
     * Clears the selected look that onTabReselected put on the tab's custom view.
     */
    private void setTargetPosUnSelected(int index) {
        mPickTab.getTabAt(index).getCustomView().setSelected(false);
    }

    /**
     * The order of this array sets the tab positions used throughout the class.
     */
    private List<String> getPickTitle() {
        return Arrays.asList(getResources().getStringArray(R.array.knowledge_guide_pick_title));
    }


    private void showNoDataView() {
        // Switches to the no-action state registered in initView and shows it.
        getDataBinding().layoutEmptyView.changedState(2147483645).setVisibility(View.VISIBLE);
    }
    private void hideNoDataView() {
        // Hides the whole empty-state layout, whatever state it is in.
        getDataBinding().layoutEmptyView.setVisibility(View.GONE);
    }

    private void showReloadView() {
        // Switches to the reload state registered in initView; a click on it calls onRefresh.
        getDataBinding().layoutEmptyView.changedState(2147483644).setVisibility(View.VISIBLE);
    }

    /**
     * Clears the phenomenon, main part and cause filters but not the category; callers set or
     * clear the category themselves.
     */
    private void resetAllTabs() {
        mMainPartId = null;
        mFaultReasonId = null;
        mFaultPhenomenonId = null;
        mTargetFaultPhenomenon = null;
        mFaultPheIds.clear();
        // Restores the all-types id list captured by the initData observer.
        mFaultPheIds.addAll(mResetPheIds);

        setTargetTabText(1,"故障现象");
        setTargetTabText(2,"主部件");
        setTargetTabText(3,"故障原因");
    }

    /**
     * Delivered on the main thread, where onRefresh can touch the adapter; a network change sends
     * the query again from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNetworkChangedEvent(NetworkChangeEvent networkChangeEvent){
        onRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view; initEventBus registers again if initView runs
        // again.
        EventBus.getDefault().unregister(this);
    }
}
