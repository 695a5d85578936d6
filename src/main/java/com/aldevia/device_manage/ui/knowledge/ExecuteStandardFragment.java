/*
 * Shows a paged, pull-to-refresh list of QuestionInfo items from the view model's switchable
 * standard list, which can be narrowed by three dropdown filters on a tab strip: major, system and
 * device type. The filters feed one another. Picking a major fetches its systems, the systems
 * drive a device-type lookup, and that lookup issues the list request. Each filter change
 * therefore runs down this chain and restarts paging at the first page. Refresh, load-more,
 * filters and network-change events all request through the view model. One observer set up in
 * initData turns the loading, success and failure replies into list updates, load-more state and
 * empty or reload views.
 */
package com.aldevia.device_manage.ui.knowledge;

import android.os.Bundle;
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
import com.aldevia.device_manage.databinding.FragmentExcuteStandardBinding;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.event.NetworkChangeEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.knowledge.adapter.QuestionInfoListAdapter;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.ui.knowledge.vm.KnowledgeCellViewModel;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.utils.PageInfoHelper;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import com.aldevia.device_manage.widgets.screen.OnScreenSelectListener;
import com.aldevia.device_manage.widgets.screen.ScreenPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 执行标准页面
 */
public class ExecuteStandardFragment extends BaseFragment<FragmentExcuteStandardBinding> implements
        TabLayout.OnTabSelectedListener, OnItemClickListener,
        OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Adapter whose load-more module is enabled, ended or failed by the list observer according to
     * each reply.
     */
    private QuestionInfoListAdapter mAdapter;
    private KnowledgeCellViewModel mKnowLedgeCellViewModel;
    /**
     * Tracks offset and limit for paging; it is reset before each first-page request and advanced
     * after each successful reply.
     */
    private PageInfoHelper mPagerHelper;
    /**
     * Ensures the load-more listener is attached only once, after the first successful reply.
     */
    private boolean isHasAdapterInit = false;
    /**
     * Tab strip whose positions 0, 1 and 2 open the major, system and device-type dropdowns.
     */
    private TabLayout mPickTab;
    private ScreenPopupWindow mProfessionWindow;
    private ScreenPopupWindow mDeviceTypeWindow;
    private ScreenPopupWindow mSystemWindow;
    /**
     * Selected major id; null means no major is chosen, which getDeviceTypeList treats as no
     * filtering at all.
     */
    private String mMajorId = null;
    /**
     * Entries of the system dropdown, led by a "全部" item; cleared and refilled in place rather
     * than reassigned.
     */
    private List<IScreenViewData> mSystems;
    /**
     * Entries of the device-type dropdown, led by a "全部" item; cleared and refilled in place like
     * mSystems.
     */
    private List<IScreenViewData> mDeviceTypes;
    /**
     * mDtIds holds the device-type ids of the current system scope and mSysIds the system ids of
     * the current major. mPickedSysIds holds at most one user-picked system and mPickedDtIds the
     * ids of the last filter; a null mPickedDtIds makes every request fall back to mDtIds.
     */
    private List<String> mDtIds, mSysIds,mPickedDtIds,mPickedSysIds;

    public static ExecuteStandardFragment newInstance() {
        return new ExecuteStandardFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without an attached activity nothing is built, so later callbacks assume initView ran
        // past this point.
        if (getActivity() == null) {
            return;
        }
        mPagerHelper = new PageInfoHelper();
        mAdapter = new QuestionInfoListAdapter();
        mAdapter.setOnItemClickListener(this);
        getDataBinding().rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        getDataBinding().rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.color_lightGray)).build());
        getDataBinding().rvContent.setAdapter(mAdapter);
        getDataBinding().refresh.setOnRefreshListener(this);
        mPickTab = getDataBinding().tbPickTitle;

        // Tabs are added before the view model exists; they only open windows, so no data is
        // needed yet.
        initPickTabs();

        mKnowLedgeCellViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())
                .create(KnowledgeCellViewModel.class);

        // initData runs the first refresh, so the view model must be created before this call.
        initEventBus();
        initData();
        // Registers two empty-view states: the key used here is the one showNoDataView switches
        // to, and the next key is the one showReloadView uses. A click on the registered view in
        // either state reloads through onRefresh.
        getDataBinding().layoutEmptyView.addState(2147483645,
                CommonEmptyView.State.createNoActionState(
                        2131820895,
                        2131231194))
                .addState(2147483644,
                        CommonEmptyView.State.createReloadActionState(
                                R.string.action_reload_button,
                                2131820955,
                                2131231257))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {

                    @Override
                    public void onViewClick(View view, int state, int clickViewId) {
                        onRefresh();
                    }
                });
    }

    /**
     * Registration is guarded so a repeated initView does not register the same subscriber twice;
     * onDestroyView unregisters it.
     */
    private void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Creates the filter lists, then attaches observers for the initial device types, systems and
     * the standard list before triggering the first refresh. The list observer must exist before
     * onRefresh so the first reply is handled.
     */
    private void initData() {

        mDtIds = new ArrayList<>();
        mDeviceTypes = new ArrayList<>();
        mSystems = new ArrayList<>();
        mSysIds = new ArrayList<>();
        mPickedSysIds = new ArrayList<>();

        // mSysIds is still empty here, so this loads the device types for an empty system scope to
        // seed the device-type dropdown.
        mKnowLedgeCellViewModel.getDeviceTypes(mSysIds).observe(this, new Observer<List<DeviceTypeSer>>() {
            @Override
            public void onChanged(List<DeviceTypeSer> deviceTypeSers) {
                // The "全部" entry heads the list; the dropdown handlers compare by this text to
                // mean no device-type filter.
                mDeviceTypes.add(new DeviceTypeSer("", "全部"));
                mDeviceTypes.addAll(deviceTypeSers);
            }
        });

        // mMajorId is null at this point, so the system dropdown starts with the systems for no
        // chosen major.
        mKnowLedgeCellViewModel.getSystems(mMajorId).observe(this, new Observer<List<Subject>>() {
            @Override
            public void onChanged(List<Subject> subjects) {
                mSystems.add(new Subject("", "全部"));
                mSystems.addAll(subjects);
            }
        });

        // This single observer handles the replies to every request, whether it comes from
        // refresh, load-more or a filter.
        mKnowLedgeCellViewModel
                .getSwitchableStandardList()
                .observe(this, new Observer<ApiResponse<List<QuestionInfo>>>() {

                    @Override
                    public void onChanged(ApiResponse<List<QuestionInfo>> response) {

                        // The swipe spinner is stopped on every state, including LOADING, because
                        // the loading dialog shows progress instead.
                        getDataBinding().refresh.setRefreshing(false);

                        switch (response.state) {
                            case LOADING:
                                showLoadingDialog();
                                break;
                            case SUCCESS:
                                dismissLoadingDialog();

                                // A success without data returns before load-more is re-enabled,
                                // so after a refresh load-more stays disabled.
                                if (response.data == null) {
                                    return;
                                }

                                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                // Right after a reset the reply is the first page and replaces the
                                // list; otherwise it is appended.
                                if (mPagerHelper.isFirstPage()) {
                                    mAdapter.setList(response.data);
                                } else {
                                    mAdapter.addData(response.data);
                                }

                                if (!isHasAdapterInit) {
                                    isHasAdapterInit = true;
                                    mAdapter
                                            .getLoadMoreModule()
                                            .setOnLoadMoreListener(ExecuteStandardFragment.this);
                                }

                                // A short page means no more data. With a page size of 10, a reply
                                // of 7 items ends load-more, while a reply of 10 allows another
                                // load.
                                if (response.data.size() < mPagerHelper.getLimit()) {
                                    mAdapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    mAdapter.getLoadMoreModule().loadMoreComplete();
                                }

                                // Advances the pager only after a successful reply, so the next
                                // load-more asks for the following offset and isFirstPage turns
                                // false.
                                mPagerHelper.nextPage();

                                // Decided from the adapter's whole list, not from this reply, so
                                // an empty later page keeps the existing rows visible.
                                if (mAdapter.getData().isEmpty()) {
                                    showNoDataView();
                                } else {
                                    hideNoDataView();
                                }
                                break;

                            case FAILED:
                                dismissLoadingDialog();
                                showToast(response.message);
                                // Load-more failure is signalled only when a later page failed.
                                // For a first page that fails with nothing shown, the reload view
                                // below is the retry path.
                                if (!mPagerHelper.isFirstPage()) {
                                    mAdapter.getLoadMoreModule().loadMoreFail();
                                }
                                if(mAdapter.getData().isEmpty()) {
                                    showReloadView();
                                }
                                break;
                        }
                    }
                });
        // Issues the first request with no filters; mPickedDtIds is null, so the empty mDtIds is
        // sent.
        onRefresh();
    }

    /**
     * Builds one tab per configured title with a custom view, because setTargetTabText and the
     * dismiss handlers later find tv_pick_title inside it.
     */
    private void initPickTabs() {
        for (String title : getPickTitle()) {
            final TabLayout.Tab tab = mPickTab.newTab();
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_device_tab, null);
            final TextView tv = view.findViewById(R.id.tv_pick_title);
            tv.setText(title);
            tab.setCustomView(view);
            // Tabs are added unselected so that no window opens while the strip is being built.
            mPickTab.addTab(tab, false);
        }
        // The listener is attached after the tabs are added, so adding them triggers no window.
        mPickTab.addOnTabSelectedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_excute_standard;
    }

    @Override
    public void onLoadMore() {
        // Uses the same id choice as onRefresh and the filters, so further pages keep the active
        // filter, at the offset left by the last success.
        mKnowLedgeCellViewModel.getSwitchableStandardList(null, mPickedDtIds ==
                null?mDtIds:mPickedDtIds, mPagerHelper.getOffset(), mPagerHelper.getLimit());
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // Opens the detail screen for the tapped item and passes FROM_EXECUTE as the launch
        // source.
        startActivity(QuestionInfoDetailActivity
                .buildIntent(getActivity(),
                        (QuestionInfo) baseQuickAdapter.getItem(position),
                        QuestionInfoDetailActivity.FROM_EXECUTE));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab only opens its dropdown; the filter changes happen in the window's
        // select callbacks.
        showWindowOfClick(tab.getPosition());
    }

    /**
     * TabLayout does not call onTabSelected for a tab that is already selected, so a second tap is
     * handled here to reopen the same dropdown.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Marks the custom view selected; the window's dismiss listener clears it again.
        final View cusView = tab.getCustomView();
        cusView.setSelected(true);
        showWindowOfClick(tab.getPosition());
    }

    /**
     * Positions outside 0 to 2 open nothing.
     */
    private void showWindowOfClick(int position) {
        switch (position) {
            case 0:
                showProfessionalWindow();
                break;
            case 1:
                showSystemDataWindow();
                break;
            case 2:
                showDeviceCategoryWindow();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Restarts at the first page with the current filter and disables load-more until the reply
     * arrives, so no page request overlaps the reload.
     */
    @Override
    public void onRefresh() {
        mPagerHelper.reset();
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mKnowLedgeCellViewModel.getSwitchableStandardList(null,mPickedDtIds ==
                null?mDtIds:mPickedDtIds,
                mPagerHelper.getOffset(), mPagerHelper.getLimit());
    }

    /**
     * Derives the device-type scope from the picked system, or from all systems of the chosen
     * major, then filters the list by it. An empty scope shows the no-data view without a request.
     */
    private void getDeviceTypeList() {

        // No major and no picked system means no filtering. mDtIds is emptied and mPickedDtIds set
        // to null, so the request carries an empty id list.
        if(mPickedSysIds.isEmpty() && mMajorId == null) {
            mDtIds.clear();
            filterStandardByCondition(null);
            return;
        }
        // A major without systems has no device types, so no standard is listed.
        if(mPickedSysIds.isEmpty() && mSysIds.isEmpty()) {
            mAdapter.setList(null);
            showNoDataView();
            return;
        }

        // A picked system takes precedence over the whole set of systems for the major. Each call
        // attaches a new observer to the LiveData returned here.
        mKnowLedgeCellViewModel.getDeviceTypes(mPickedSysIds.isEmpty()?mSysIds:mPickedSysIds).observe(this, new Observer<List<DeviceTypeSer>>() {
            @Override
            public void onChanged(List<DeviceTypeSer> deviceTypeSers) {
                // No device types in scope means nothing can match, so the list is emptied without
                // requesting the server.
                if (deviceTypeSers.isEmpty()) {
                    mAdapter.setList(null);
                    showNoDataView();
                } else {
                    hideNoDataView();
                    mDeviceTypes.clear();
                    mDeviceTypes.add(new DeviceTypeSer("", "全部"));
                    mDeviceTypes.addAll(deviceTypeSers);

                    // Collects the ids of all device types in scope. They become both mDtIds and
                    // the active filter, so "全部" in the device-type dropdown means every type in
                    // scope.
                    List<String> ids = null;
                    if(!deviceTypeSers.isEmpty()) {
                        ids = new ArrayList<>();
                        for (DeviceTypeSer ser : deviceTypeSers) {
                            ids.add(ser.getId());
                        }
                    }
                    mDtIds = ids;
                    filterStandardByCondition(ids);
                }
            }
        });
    }

    /**
     * Passes the current mDeviceTypes, which the earlier lookups have already filled.
     */
    private void showDeviceCategoryWindow() {
        initDeviceCateWindow(mDeviceTypes);
    }

    private void initDeviceCateWindow(List<IScreenViewData> list) {
        // The window is built only the first time, and the list given then is the one it holds. If
        // there is no activity, no window is built.
        if (mDeviceTypeWindow == null && getActivity() != null) {
            mDeviceTypeWindow = new ScreenPopupWindow(
                    getActivity(),
                    1,
                    list,
                    new OnScreenSelectListener<IScreenViewData>() {

                        @Override
                        public void onFirstColumnSelect(ScreenPopupWindow popupWindow,
                                                        IScreenViewData data,
                                                        int position,
                                                        boolean hasNextColumn) {
                            popupWindow.dismiss();

                            // "全部" re-runs the device-type lookup for the current system scope
                            // instead of reusing mDtIds, so the filter reflects the latest scope.
                            if(data.getScreenViewText().equals("全部")) {
                                getDeviceTypeList();
                                setTargetTabText(2, "设备分类");
                            } else {
                                // Choosing one type filters by that single id. mDtIds is left
                                // unchanged, so choosing "全部" later restores the whole scope.
                                DeviceTypeSer dt = (DeviceTypeSer) data;
                                List<String> dts = new ArrayList<>();
                                dts.add(dt.getId());
                                 filterStandardByCondition(dts);
                                 setTargetTabText(2, data.getScreenViewText());
                            }
                        }

                        @Override
                        public void onSecondColumnSelect(ScreenPopupWindow popupWindow,
                                                         IScreenViewData data,
                                                         int primaryPosition,
                                                         int secondarilyPosition,
                                                         boolean hasNextColumn) {

                        }

                        @Override
                        public void onThirdColumnSelect(ScreenPopupWindow popupWindow,
                                                        IScreenViewData data,
                                                        int primaryPosition,
                                                        int secondarilyPosition,
                                                        int thirdPosition) {

                        }
                    });
        }
        // On dismiss the tab's custom view loses its selected state, the counterpart of
        // onTabReselected marking it selected.
        mDeviceTypeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setTargetPosUnSelected(2);
            }
        });
        mDeviceTypeWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }

    /**
     * Reads the top-level subjects from the local database each time the major tab is opened and
     * prepends "全部" before showing them.
     */
    private void showProfessionalWindow() {
        final LiveData<List<Subject>> topSubjects = AppDataBaseHelper.getInstance().getAppDataBase().subjectDao()
                .getTopLevelSubjects();
        topSubjects.observe(this, new Observer<List<Subject>>() {
            @Override
            public void onChanged(List<Subject> subjects) {
                // The observer removes itself on its first value, so a later database change does
                // not reopen the window.
                topSubjects.removeObserver(this);
                final List<IScreenViewData> daoSub = new ArrayList<>();
                final Subject first = new Subject("", "全部");
                daoSub.add(first);
                daoSub.addAll(subjects);
                initProfessionalWindow(daoSub);
            }
        });
    }

    /**
     * As with the other dropdowns, the window is built on first use. The list passed on later
     * calls is used only if the window does not yet exist.
     */
    private void initProfessionalWindow(List<IScreenViewData> list) {
        if (mProfessionWindow == null && getActivity() != null) {
            mProfessionWindow = new ScreenPopupWindow(
                    getActivity(),
                    1,
                    list,
                    new OnScreenSelectListener<IScreenViewData>() {

                        @Override
                        public void onFirstColumnSelect(ScreenPopupWindow popupWindow,
                                                        IScreenViewData data,
                                                        int position,
                                                        boolean hasNextColumn) {
                            popupWindow.dismiss();

                            // "全部" clears the major, which sends getDeviceTypeList down its
                            // no-filter branch once filterSystems has reloaded the systems.
                            if(data.getScreenViewText().equals("全部")) {
                                mMajorId = null;

                                setTargetTabText(0, "专业");
                            } else {
                               mMajorId = data.getItemId();

                                setTargetTabText(0, data.getScreenViewText());
                            }

                            // A new major invalidates the lower filters, so their tab labels
                            // return to their defaults and the picked system is dropped before the
                            // systems are reloaded.
                            setTargetTabText(1, "系统");
                            setTargetTabText(2, "设备分类");
                            mPickedSysIds.clear();
                            filterSystems();
                        }

                        @Override
                        public void onSecondColumnSelect(ScreenPopupWindow popupWindow,
                                                         IScreenViewData data,
                                                         int primaryPosition,
                                                         int secondarilyPosition,
                                                         boolean hasNextColumn) {

                        }

                        @Override
                        public void onThirdColumnSelect(ScreenPopupWindow popupWindow,
                                                        IScreenViewData data,
                                                        int primaryPosition,
                                                        int secondarilyPosition,
                                                        int thirdPosition) {

                        }
                    });
        }
        mProfessionWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setTargetPosUnSelected(0);
            }
        });
        mProfessionWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }

    /**
     * Reloads the systems of mMajorId and then runs getDeviceTypeList, so the device types and the
     * list follow a change of major.
     */
    private void filterSystems() {
        mKnowLedgeCellViewModel.getSystems(mMajorId).observe(this, new Observer<List<Subject>>() {
            @Override
            public void onChanged(List<Subject> subjects) {
                // Refilled in place, so the system dropdown's entries always begin with "全部".
                mSystems.clear();
                mSystems.add(new Subject("", "全部"));
                mSystems.addAll(subjects);

                // mSysIds is replaced by the systems of the current major. An empty result leaves
                // it empty.
                mSysIds.clear();
                if(!subjects.isEmpty()) {
                    for(Subject sub : subjects) {
                        mSysIds.add(sub.getId());
                    }
                }

                getDeviceTypeList();
            }
        });
    }

    /**
     * Passes the current mSystems, which filterSystems keeps up to date.
     */
    private void showSystemDataWindow() {
        initSystemWindow(mSystems);
    }

    private void initSystemWindow(List<IScreenViewData> list) {
        if (mSystemWindow == null && getActivity() != null) {
            mSystemWindow = new ScreenPopupWindow(
                    getActivity(),
                    1,
                    list,
                    new OnScreenSelectListener<IScreenViewData>() {

                        @Override
                        public void onFirstColumnSelect(ScreenPopupWindow popupWindow,
                                                        IScreenViewData data,
                                                        int position,
                                                        boolean hasNextColumn) {
                            popupWindow.dismiss();

                            // Picking a system makes it the only picked id, and "全部" clears it.
                            if(!data.getScreenViewText().equals("全部")) {
                                mPickedSysIds.clear();
                                mPickedSysIds.add(data.getItemId());
                                setTargetTabText(1, data.getScreenViewText());
                            } else {
                                mPickedSysIds.clear();
                                setTargetTabText(1, "系统");
                            }

                            // The device-type filter depends on the system, so its label is reset
                            // and the device types are looked up again.
                            setTargetTabText(2, "设备分类");

                            getDeviceTypeList();
                        }

                        @Override
                        public void onSecondColumnSelect(ScreenPopupWindow popupWindow,
                                                         IScreenViewData data,
                                                         int primaryPosition,
                                                         int secondarilyPosition,
                                                         boolean hasNextColumn) {

                        }

                        @Override
                        public void onThirdColumnSelect(ScreenPopupWindow popupWindow,
                                                        IScreenViewData data,
                                                        int primaryPosition,
                                                        int secondarilyPosition,
                                                        int thirdPosition) {

                        }
                    });
        }
        mSystemWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setTargetPosUnSelected(1);
            }
        });
        mSystemWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }

    /**
     * Relabels a tab by its position, through the tv_pick_title view inflated in initPickTabs.
     */
    private void setTargetTabText(int pos, String text) {
        final TabLayout.Tab tab = mPickTab.getTabAt(pos);
        final View view = tab.getCustomView();
        final TextView tv = view.findViewById(R.id.tv_pick_title);
        tv.setText(text);
    }

    /**
     * Clears the selected state of the tab's custom view when its dropdown is dismissed.
     */
    private void setTargetPosUnSelected(int pos) {
        mPickTab.getTabAt(pos).getCustomView().setSelected(false);
    }

    /**
     * The tab titles come from a string-array resource; their order must match the window
     * positions in showWindowOfClick.
     */
    private List<String> getPickTitle() {
        final String[] array = getResources().getStringArray(R.array.execute_standard_pick_titles);
        return Arrays.asList(array);
    }

    /**
     * Switches the empty view to the no-data state registered in initView and shows it.
     */
    private void showNoDataView() {
        getDataBinding().layoutEmptyView
                .changedState(2147483645)
                .setVisibility(View.VISIBLE);
    }

    private void hideNoDataView() {
        getDataBinding().layoutEmptyView.setVisibility(View.GONE);
    }

    /**
     * Switches to the reload state whose click calls onRefresh.
     */
    private void showReloadView() {
        getDataBinding().layoutEmptyView
                .changedState(2147483644)
                .setVisibility(View.VISIBLE);
    }

    /**
     * The pager is reset so that the reply counts as the first page and replaces the list. This
     * request fetches the first page with the pager's page size, so load-more continues from it.
     */
    private void filterStandardByCondition(List<String> ids) {
        mPagerHelper.reset();
        // Storing the ids here makes later load-more and refresh calls keep this filter. Passing
        // null makes them fall back to mDtIds.
        mPickedDtIds = ids;

        mKnowLedgeCellViewModel.getSwitchableStandardList(
                null,
                mPickedDtIds ==
                        null?mDtIds:mPickedDtIds,
                mPagerHelper.getOffset(),
                mPagerHelper.getLimit());
    }

    /**
     * Runs on the main thread because onRefresh touches the adapter and the views; each network
     * change reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNetworkChangedEvent(NetworkChangeEvent event) {
        onRefresh();
    }

    /**
     * Unregisters from EventBus as the view is destroyed, matching the registration in
     * initEventBus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
