/*
 * Lets the user pick a locally stored ledger device and bind it offline to a scanned QR code, with
 * the code's details passed in as a serialized QueryDevParam. initView reads the arguments, wires
 * the list, search box and filter tabs, and builds two view models. initData then waits for the
 * project to load from the database before the first list query runs. Tab 0 opens a space tree
 * popup, tab 2 opens an association-status popup, and those choices and the search text re-query
 * LedgerViewModel, each new LiveData replacing the previous one's observer. Tapping a device asks
 * for confirmation, saves it with the QR code's id on an IO thread, and on a nonzero row id
 * reloads it by that id and opens its offline detail screen.
 */
package com.aldevia.device_manage.ui.ledger.offline;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseFragment;
import com.aldevia.device_manage.base.BaseFragmentActivity;
import com.aldevia.device_manage.databinding.FragmentAssociateDeviceBinding;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.LedgerDeviceFromDbConverter;
import com.aldevia.device_manage.ui.ledger.adpter.AssociateDeviceAdapter;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.ui.task.model.Space;
import com.aldevia.device_manage.utils.SharedPreferencesUtil;
import com.aldevia.device_manage.vm.project.ProjectViewModel;
import com.aldevia.device_manage.widgets.CustomDialog;
import com.aldevia.device_manage.widgets.SpaceItemDecoration;
import com.aldevia.device_manage.widgets.foldview.FoldPopupWindow;
import com.aldevia.device_manage.widgets.foldview.SpaceFoldPopupWindow;
import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import com.aldevia.device_manage.widgets.screen.OnScreenSelectListener;
import com.aldevia.device_manage.widgets.screen.ScreenPopupWindow;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * Implements the click, item, tab, refresh and text listeners itself, so each widget registers
 * this fragment directly.
 */
public class AssociateOfflineDeviceFragment extends BaseFragment<FragmentAssociateDeviceBinding> implements View.OnClickListener, OnItemClickListener, TabLayout.OnTabSelectedListener,
        SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    /**
     * Bundle key under which newInstance stores the QueryDevParam and initView reads it back.
     */
    private static final String ARG_PARAM1 = "qr_code_info";

    /**
     * Source of projectId, qrCode and qrCodeNo for every query and for the association write.
     */
    private QueryDevParam mParams;
    private TabLayout mPickTab;
    private SpaceFoldPopupWindow mSpacePopupWindow;
    /**
     * Only the most recent association write is kept here; onDestroyView disposes it.
     */
    private Disposable mDisposable;
    private AssociateDeviceAdapter mAdapter;
    private Space mCurrentSpace;
    private Project mCurrentProject;
    private LedgerViewModel mViewModel;
    /**
     * Null means no name filter; afterTextChanged turns blank input into null.
     */
    private String mSearchDevName = null;
    private ProjectViewModel mProjectViewModel;
    /**
     * Null means all spaces; set from the space popup and reused by the search box.
     */
    private String mCurrentSpaceId;
    /**
     * The device being associated, later replaced by the copy reloaded from the database.
     */
    private LedgerDevice mLedgerDevice;
    private ScreenPopupWindow mAssociateQrCodeWindow;
    /**
     * Item id chosen in the status popup, read by filterDeviceBySpaceIdNameLike; it starts as the
     * same literal that initData passes.
     */
    private String mQrCodeAssociateStatus = "status_not_yet";
    /**
     * The LiveData currently observed, kept so its observer can be removed before a new query
     * replaces it; otherwise an older query could keep overwriting the list.
     */
    private LiveData<List<LedgerDbDevice>> mFilterResult;

    /**
     * Storing the params in the arguments Bundle lets them be read again if the system recreates
     * the fragment.
     */
    public static AssociateOfflineDeviceFragment newInstance(QueryDevParam params) {
        AssociateOfflineDeviceFragment fragment = new AssociateOfflineDeviceFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_associate_device;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without an activity or arguments nothing is set up, and mParams stays null for the later
        // steps.
        if (getActivity() == null || getArguments() == null) return;
        mParams = (QueryDevParam) getArguments().getSerializable(ARG_PARAM1);
        mPickTab = getDataBinding().tbPickTitle;
        getDataBinding().toolbar.ivBack.setOnClickListener(this);
        getDataBinding().toolbar.tvTitle.setText(getString(R.string.associate_device));
        // Pull-to-refresh is turned off; onRefresh has an empty body.
        getDataBinding().refresh.setEnabled(false);
        getDataBinding().rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        getDataBinding().etSearch.addTextChangedListener(this);
        mAdapter = new AssociateDeviceAdapter();
        mAdapter.setOnItemClickListener(this);
        getDataBinding().rvContent.addItemDecoration(new SpaceItemDecoration(0, 12));
        getDataBinding().rvContent.setAdapter(mAdapter);
        getDataBinding().layoutEmptyView.setEmptyTipStyle(R.string.no_can_associate_device, R.drawable.no_report_data);
        // create is called on the factory directly, so each initView builds new view model
        // instances rather than fetching stored ones.
        ViewModelProvider.AndroidViewModelFactory viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication());
        mViewModel = viewModelFactory.create(LedgerViewModel.class);
        mProjectViewModel = viewModelFactory.create(ProjectViewModel.class);
        initPickTabs();
        initData();
    }

    private void initPickTabs() {
        // One tab per entry of the pick_title1 string array; getPickTitle re-reads the array on
        // each pass.
        for (int i = 0; i < getPickTitle().size(); i++) {
            TabLayout.Tab tab = mPickTab.newTab();
            View customView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_layout_pick_item, null);
            ((TextView) customView.findViewById(R.id.title)).setText(getPickTitle().get(i));
            // The second tab is disabled and greyed, and showWindowOfClick has no case for
            // position 1.
            if (i == 1) {
                customView.findViewById(R.id.title).setEnabled(false);
                ((TextView) customView.findViewById(R.id.title)).setTextColor(getActivity().getResources().getColor(R.color.color_btn_unpassed));
            }
            tab.setCustomView(customView);
            // Tabs are added unselected, and the listener is attached only after the loop, so
            // building the tabs opens no popup.
            mPickTab.addTab(tab, false);
        }
        mPickTab.addOnTabSelectedListener(this);
    }

    private void initData() {
        // The list query waits for a non-null project because both filter methods dereference
        // mCurrentProject. Each emission re-runs the status query with the literal
        // "status_not_yet", whatever mQrCodeAssociateStatus holds.
        mProjectViewModel.getProjectFromDbById(mParams.projectId).observe(this, new Observer<Project>() {
            @Override
            public void onChanged(Project project) {
                mCurrentProject = project;
                if (mCurrentProject == null) return;
                filterDeviceByAssociate("status_not_yet");
            }
        });
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast relies on showFilterDevices having filled the adapter with LedgerDevice items.
        LedgerDevice device = (LedgerDevice) adapter.getData().get(position);
        showChooseDialog(device);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showWindowOfClick(tab.getPosition());
    }

    /**
     * Popups clear the tab's selected look but TabLayout keeps the tab selected, so tapping the
     * same tab again only arrives here; this restores the look and reopens its popup.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        tab.getCustomView().setSelected(true);
        showWindowOfClick(tab.getPosition());
    }

    /**
     * Position 0 opens the space popup and 2 the status popup; any other position does nothing.
     */
    private void showWindowOfClick(int position) {
        switch (position) {
            case 0:
                showSpaceWindow();
                break;
            case 2:
                showAssociateQrCodeWindow();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank text is stored as null so the query applies no name filter.
        if (!TextUtils.isEmpty(s.toString())) {
            mSearchDevName = s.toString();
        } else {
            mSearchDevName = null;
        }
        // Before the project loads only the search text is kept; a later space choice applies it.
        if (mCurrentProject == null) return;
        filterDeviceBySpaceIdNameLike(mCurrentSpaceId, mSearchDevName);
    }

    /**
     * Cancel only closes the dialog; confirm closes it and then starts the association.
     */
    private void showChooseDialog(final LedgerDevice device) {
        final CustomDialog dialog = new CustomDialog.Builder(getActivity())
                .messageText(getString(R.string.u_sure_associate_device, device.baseInfo.deviceName))
                .button1Res(R.string.cancel)
                .button2Res(R.string.sure)
                .button1ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                        associateDev(device);
                    }
                }).build();
        // The dialog is freshly built, so this check only guards the show call.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The device's current dqId is saved in preDqId before being overwritten with the scanned
     * code, and qrCodeNo goes into dqNo. The object is the adapter's own item, so it is changed in
     * place.
     */
    private void associateDev(LedgerDevice device) {
        device.preDqId = device.dqId;
        device.dqId = mParams.qrCode;
        device.dqNo = mParams.qrCodeNo;
        mLedgerDevice = device;
        associateDevOffline();
    }

    private void associateDevOffline() {
        // The Flowable emits a single value and never completes; status is set to 1 and the save
        // runs on the IO scheduler, while the result is handled on the main thread.
        mDisposable = Flowable.create(new FlowableOnSubscribe<Long>() {
            @Override
            public void subscribe(FlowableEmitter<Long> emitter) throws Exception {
                mLedgerDevice.status = 1;
                long id = mViewModel.addOrUpdateDevice(mLedgerDevice);
                emitter.onNext(id);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long id) throws Exception {
                        // A returned id of 0 is treated as no row written, so no toast and no
                        // navigation follow.
                        if(id != 0){
                            showToast(getString(R.string.success_associate_device));
                            getDeviceByDqId();
                        }
                    }
                });
    }

    private void getDeviceByDqId() {
        // Looks the device up by the dqId just written. The observer stays attached, so every
        // emission converts the row again and navigates again.
        mViewModel.getDeviceByDqId(mLedgerDevice.dqId).observe(this, new Observer<LedgerDbDevice>() {
            @Override
            public void onChanged(LedgerDbDevice ledgerDevice) {
                mLedgerDevice = EntityConverter.getConverter(LedgerDeviceFromDbConverter.class).convert(ledgerDevice);
                if(mLedgerDevice != null && getActivity() != null){
                    // projectId is copied from the params onto the converted device before it is
                    // handed to the detail screen.
                    mLedgerDevice.projectId = mParams.projectId;
                    ((BaseFragmentActivity)getActivity()).navigateTo(LedgerDevInfoOfflineFragment.newInstance(LedgerDevInfoOfflineFragment.CHECK_DEV_INFO, mLedgerDevice), true, true);
                }
            }
        });
    }

    /**
     * Labels for the filter tabs; their count sets how many tabs initPickTabs creates.
     */
    private List<String> getPickTitle() {
        String[] arrays = getResources().getStringArray(R.array.pick_title1);
        return Arrays.asList(arrays);
    }

    /**
     * 显示空间列表的对话框
     */
    private void showSpaceWindow() {
        // Writes "status" = true into the "offline" preferences on every open, even when the
        // project has not loaded yet.
        SharedPreferencesUtil.getInstance("offline").keepShared("status", true);
        if (mCurrentProject == null) return;
        // The popup is built once from the project's root id; on later opens it only reloads the
        // root space for that id.
        if (mSpacePopupWindow == null && getActivity() != null) {
            mSpacePopupWindow = new SpaceFoldPopupWindow(getActivity(), mCurrentProject.getRootId(), new FoldPopupWindow.OnFoldViewClickListener() {
                @Override
                public void onFoldViewClick(int type, FilterEntity filterEntity) {
                    switch (type) {
                        // Reset clears the space filter, relabels tab 0 with the fixed all-label
                        // and re-queries with the current search text.
                        case FoldPopupWindow.TYPE_ALL: //重置
                            setTargetPosUnSelected(0);
                            setTargetTabText(0, "全部");
                            mCurrentSpaceId = null;
                            filterDeviceBySpaceIdNameLike(null, mSearchDevName);
                            break;
                        case FoldPopupWindow.TYPE_SELECT:
                            String spaceName = filterEntity.getName();
                            setTargetTabText(0, spaceName);
                            setTargetPosUnSelected(0);
                            // An entry with an empty id is treated the same as no space.
                            if (TextUtils.isEmpty(filterEntity.getId())) {
                                mCurrentSpaceId = null;
                            } else {
                                mCurrentSpaceId = filterEntity.getId();
                            }
                            filterDeviceBySpaceIdNameLike(mCurrentSpaceId, mSearchDevName);
                            break;
                    }
                }
            });
        } else {
            mSpacePopupWindow.getRootSpaceByProjectId(mCurrentProject.getRootId());
        }
        // Both branches end here, so the popup drops down under the tab bar.
        mSpacePopupWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }


    private void showAssociateQrCodeWindow() {
        if (mAssociateQrCodeWindow == null) {
            // Built once with one column over the view model's association-status list; only the
            // first-column callback does anything.
            mAssociateQrCodeWindow = new ScreenPopupWindow(getActivity(), 1, mViewModel.getAssociateStatus(),
                    new OnScreenSelectListener<IScreenViewData>() {
                        @Override
                        public void onFirstColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData data, int position, boolean hasNextColumn) {
                            // The chosen id is stored before filtering so that later space or
                            // search queries also use it.
                            mQrCodeAssociateStatus = data.getItemId();
                            popupWindow.dismiss();
                            setTargetTabText(2, data.getScreenViewText());
                            setTargetPosUnSelected(2);
                            if (mCurrentProject == null) return;
                            // This query filters by project and status only, leaving the current
                            // space and search text out until one of them changes.
                            filterDeviceByAssociate(data.getItemId());
                        }

                        @Override
                        public void onSecondColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData parentData, int parentPosition, int position, boolean hasNextColumn) {

                        }

                        @Override
                        public void onThirdColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData grandPaData, int grandPaPosition, int parentPosition, int position) {

                        }
                    });
        }
        // Set on every open; dismissing the popup by any path clears the tab's selected look.
        mAssociateQrCodeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTargetPosUnSelected(2);
            }
        });
        mAssociateQrCodeWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }

    /**
     * Changes only the label in the tab's custom view; the tab's selection state stays the same.
     */
    private void setTargetTabText(final int position, String targetText) {
        ((TextView) mPickTab.getTabAt(position).getCustomView().findViewById(R.id.title)).setText(targetText);
    }

    private void filterDeviceBySpaceIdNameLike(String spaceId, String devName) {
        // The query combines project, space, association status and name. A null space or name is
        // passed through as given. The earlier query's observer is dropped first.
        if (mFilterResult != null) mFilterResult.removeObservers(this);
        // mCurrentProject must be non-null here; each caller checks it first.
        mFilterResult = mViewModel.filterDeviceByConditions(mCurrentProject.getId(),spaceId, devName, mQrCodeAssociateStatus);
        mFilterResult.observe(this, new Observer<List<LedgerDbDevice>>() {
            @Override
            public void onChanged(List<LedgerDbDevice> ledgerDevices) {
                showFilterDevices(ledgerDevices);
            }
        });
    }

    /**
     * Filters by project and association status only; mCurrentProject must be non-null.
     */
    private void filterDeviceByAssociate(String associate) {
        if (mFilterResult != null) mFilterResult.removeObservers(this);
        mFilterResult = mViewModel.filterDeviceByAssociateStatus(mCurrentProject.getId(),  associate);
        mFilterResult.observe(this, new Observer<List<LedgerDbDevice>>() {
            @Override
            public void onChanged(List<LedgerDbDevice> ledgerDevices) {
                showFilterDevices(ledgerDevices);
            }
        });
    }

    private void showFilterDevices(List<LedgerDbDevice> ledgerDevices) {
        // The converted list replaces all adapter items, and the empty-state view is shown only
        // when it has no entries.
        List<LedgerDevice> devList = EntityConverter.getConverter(LedgerDeviceFromDbConverter.class).convertList(ledgerDevices);
        mAdapter.setList(devList);
        getDataBinding().layoutEmptyView.setVisibility(devList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 把选中的选项去掉
     */
    private void setTargetPosUnSelected(int position) {
        // Only the custom view's selected flag is cleared; TabLayout's own selection is left as it
        // is, which is why a second tap reaches onTabReselected.
        mPickTab.getTabAt(position).getCustomView().setSelected(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending write stops its callback from running toasts and navigation after
        // the view is gone.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }


}
