/*
 * Lists the ledger devices of one project so the user can pick one and bind it to a scanned QR
 * code. Device pages come from LedgerViewModel through a LiveData observer. onRefresh and the
 * load-more listener share mParam and mOffset, and the observer reads mOffset to decide whether to
 * replace or append rows. The search box, the space popup and the QR-status popup each edit
 * mQueryMap and then call onRefresh. Tapping a row asks for confirmation and sends the
 * association; on success the device info screen opens.
 */
package com.aldevia.device_manage.ui.ledger;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseFragment;
import com.aldevia.device_manage.base.BaseFragmentActivity;
import com.aldevia.device_manage.databinding.FragmentAssociateDeviceBinding;
import com.aldevia.device_manage.event.CommonEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.api.HttpApi;
import com.aldevia.device_manage.ui.ledger.adpter.AssociateDeviceAdapter;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own listener for the back click, row taps, filter tabs, pull-to-refresh and search
 * text, so every input path ends in an edit of mQueryMap, a call to onRefresh, or the association
 * flow.
 */
public class AssociateDeviceFragment extends BaseFragment<FragmentAssociateDeviceBinding> implements View.OnClickListener, OnItemClickListener, TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    /**
     * Page size for load-more requests; any page shorter than this marks the list as fully loaded.
     */
    private static final int LOAD_MORE_LIMIT = 10;
    private AssociateDeviceAdapter mAdapter;
    private LedgerViewModel mViewModel;
    private SpaceFoldPopupWindow mSpaceWindow;
    private ScreenPopupWindow mAssociateQrCodeWindow;
    /**
     * Every device received since the last refresh, kept in step with the adapter; its size is the
     * offset of the next page.
     */
    private List<LedgerDevice> mDevices;
    private QueryDevParam mParams;
    private TabLayout mPickTab;
    private PageParam.Query mQuery;
    /**
     * Filter conditions keyed by field name; onRefresh attaches this same map to mQuery, so later
     * puts and removes take effect on the next request. project_id is put once and never removed.
     */
    private Map<String, PageParam.Where> mQueryMap;
    private PageParam mParam;
    /**
     * Offset of the latest request; 0 means a refresh, which the result observer uses to replace
     * the list rather than append to it.
     */
    private int mOffset;
    /**
     * Set after a successful association, which makes the back button post a rescan event.
     */
    private boolean mAssociateDone = false;
    /**
     * Device chosen for association, read by the association observer on success.
     */
    private LedgerDevice mLedgerDevice;

    /**
     * Packs the scan parameters as a serializable argument that initView reads back under the same
     * key.
     */
    public static AssociateDeviceFragment newInstance(QueryDevParam params) {
        AssociateDeviceFragment fragment = new AssociateDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("qr_code_info", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without a host activity or arguments nothing else is set up, including the view model
        // and the observers.
        if (getActivity() == null || getArguments() == null)
            return;
        mParams = (QueryDevParam) getArguments().getSerializable("qr_code_info");
        mPickTab = getDataBinding().tbPickTitle;
        getDataBinding().toolbar.ivBack.setOnClickListener(this);
        getDataBinding().toolbar.tvTitle.setText(getString(R.string.device_ledger_associate_device));
        getDataBinding().refresh.setOnRefreshListener(this);
        getDataBinding().rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        getDataBinding().etSearch.addTextChangedListener(this);
        mAdapter = new AssociateDeviceAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page starts after what is already held: with 23 devices loaded, offset
                // 23 and limit 10 are requested, and a reply of 7 devices then ends loading.
                mOffset = mDevices.size();
                mParam.offset = mOffset;
                mParam.limit = LOAD_MORE_LIMIT;
                mViewModel.getLedgerDevices(mParam);
            }
        });
        getDataBinding().rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.parseColor("#F1F1F1"))
                .build());
        getDataBinding().rvContent.setAdapter(mAdapter);
        // AndroidViewModelFactory.create builds a new instance on each call, so this view model
        // belongs to this fragment instead of coming from a ViewModelStore.
        mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(LedgerViewModel.class);
        initPickTabs();
        // initData needs mAdapter and mViewModel from above, and it ends by issuing the first
        // request.
        initData();
    }

    private void initPickTabs() {
        for (int i = 0; i < getPickTitle().size(); i++) {
            TabLayout.Tab tab = mPickTab.newTab();
            // Each tab gets a custom view whose text1 label setTargetTabText later rewrites; tabs
            // are added unselected, so setup fires no selection callback.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_filter_tablayout, null);
            TextView tvContent = view.findViewById(R.id.text1);
            tvContent.setText(getPickTitle().get(i));
            tab.setCustomView(view);
            mPickTab.addTab(tab, false);
        }
        mPickTab.addOnTabSelectedListener(this);
    }

    private void initData() {
        mDevices = new ArrayList<>();
        mParam = new PageParam();
        mOffset = 0;
        mQuery = new PageParam.Query();
        mQuery.logic = RestfulEnum.Logic.AND;
        mQueryMap = new HashMap<>();
        // Every query is restricted to the scanned project.
        mQueryMap.put("project_id", new PageParam.Equal<>(mParams.projectId));
        mViewModel.ledgerDevicesResult().observe(this, new Observer<ApiResponse<BasicListResponse<LedgerDevice>>>() {
            @Override
            public void onChanged(ApiResponse<BasicListResponse<LedgerDevice>> response) {
                // Any state, loading included, stops the pull-to-refresh spinner.
                getDataBinding().refresh.setRefreshing(false);
                switch (response.state) {
                    case SUCCESS:
                        if (response.data != null) {
                            List<LedgerDevice> devices = response.data.list;
                            // A refresh replaces the list and turns load-more back on, since
                            // onRefresh turned it off while the first page was fetched.
                            if (mOffset == 0) {
                                mDevices.clear();
                                mAdapter.setList(devices);
                                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            } else {
                                mAdapter.addData(devices);
                            }
                            mDevices.addAll(devices);
                            // A short page, an empty one included, means nothing is left to fetch.
                            if (response.data.list.size() < LOAD_MORE_LIMIT) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                        break;
                    case FAILED:
                        // A failed first page only restores load-more; a failed later page shows
                        // the adapter's retry state.
                        if (mOffset == 0) {
                            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        showToast(response.message);
                        break;
                    case LOADING:
                        break;
                    default:
                        break;
                }
            }
        });

        mViewModel.getAssociateDevResult().observe(this, new Observer<ApiResponse<Object>>() {
            @Override
            public void onChanged(ApiResponse<Object> response) {
                switch (response.state) {
                    case SUCCESS:
                        dismissLoadingDialog();
                        // The activity may be gone by the time the reply arrives; the loading
                        // dialog is dismissed first either way.
                        if (getActivity() == null) {
                            return;
                        }
                        showToast(getString(R.string.resource_associate_dev_success));
                        // Copies the scanned project's id onto the chosen device before handing it
                        // to the details screen.
                        mLedgerDevice.projectId = mParams.projectId;
                        ((BaseFragmentActivity) getActivity()).navigateTo(LedgerDevInfoFragment.newInstance(LedgerDevInfoFragment.CHECK_DEV_INFO, mLedgerDevice), true, true);
                        mAssociateDone = true;
                        break;
                    case FAILED:
                        dismissLoadingDialog();
                        showToast(response.message);
                        break;
                    case LOADING:
                        showLoadingDialog();
                        break;
                    default:
                        break;
                }
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting mOffset to 0 makes the observer replace the list, and load-more is paused so
        // it cannot fire during the reload.
        mOffset = 0;
        mParam.offset = mOffset;
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Reattaching the map and query each time sends the latest filter edits; mParam.limit
        // keeps whatever a previous load-more set.
        mQuery.where = mQueryMap;
        mParam.query = mQuery;
        mViewModel.getLedgerDevices(mParam);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (mAssociateDone) {
                    // Only after an association does going back post the rescan event.
                    EventBus.getDefault().post(new CommonEvent("RESCAN"));
                }
                finishFragment();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_associate_device;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showChooseDialog((LedgerDevice) adapter.getData().get(position));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // TabLayout reports only a newly selected tab here, and a tap on the current tab arrives
        // in onTabReselected, so both paths open the popup.
        showWindowOfClick(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Dismissing a popup clears the custom view's selected state, so it is set again before
        // the popup reopens.
        tab.getCustomView().setSelected(true);
        showWindowOfClick(tab.getPosition());
    }

    private void showWindowOfClick(int position) {
        // Position 0 opens the space filter and 1 opens the QR-code status filter; any other
        // position does nothing.
        switch (position) {
            case 0:
                showSpacePopupWindow();
                break;
            case 1:
                showAssociateQrCodeWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit reruns the query: non-empty text becomes a LIKE condition on device_name, and
        // empty text drops that condition.
        if (!TextUtils.isEmpty(s.toString())) {
            mQueryMap.put("device_name", new PageParam.Like<>(s.toString()));
        } else {
            mQueryMap.remove("device_name");
        }
        onRefresh();
    }

    private void showChooseDialog(final LedgerDevice device) {
        // An empty dqId selects the message naming the device; a device with a dqId gets the
        // QR-code message instead.
        CustomDialog chooseDialog = new CustomDialog.Builder(getActivity())
                .messageText(TextUtils.isEmpty(device.dqId) ? getString(R.string.resource_associate_dev_tips, device.baseInfo.deviceName) : getString(R.string.associate_dev_qrcode_tips))
                .button1Res(R.string.cancel)
                .button2Res(R.string.ok)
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
                        // Association starts only after the user confirms.
                        associateDev(device);
                    }
                })
                .build();
        if (!chooseDialog.isShowing()) {
            chooseDialog.show();
        }
    }

    private void associateDev(final LedgerDevice device) {
        HttpApi.AssociateDevice associate = new HttpApi.AssociateDevice();
        // Pairs the selected device's id with the QR code from the scan parameters.
        associate.deviceId = device.id;
        associate.dqId = mParams.qrCode;
        mViewModel.associateDev(associate);
        // Saved for the success observer, which adds the project id and opens the device details.
        mLedgerDevice = device;
    }

    private List<String> getPickTitle() {
        return Arrays.asList(getResources().getStringArray(R.array.string_associate_tab_array));
    }

    private void showSpacePopupWindow() {
        // Spaces are loaded per project, so without a project id only a toast is shown.
        if (mParams != null && mParams.projectId != null) {
            // Built once and reused on later taps.
            if (mSpaceWindow == null && getActivity() != null) {
                mSpaceWindow = new SpaceFoldPopupWindow(getActivity(), mParams.projectId, new FoldPopupWindow.OnFoldViewClickListener() {
                    @Override
                    public void onFoldViewClick(int type, FilterEntity filterEntity) {
                        // TYPE_SELECT carries a chosen space to filter by. TYPE_ALL resets the tab
                        // label and drops the space filter.
                        if (type == FoldPopupWindow.TYPE_SELECT) {
                            String name = filterEntity.getName();
                            setTargetTabText(0, name);
                            mQueryMap.put("space_id", new PageParam.Equal<>(filterEntity.getId()));
                            onRefresh();
                        }
                        if (type == FoldPopupWindow.TYPE_ALL) {
                            setTargetTabText(0, "全部");
                            mQueryMap.remove("space_id");
                            onRefresh();
                        }
                    }
                });
                mSpaceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clears the space tab's highlight however the popup closes.
                        setTargetPosUnSelected(0);
                    }
                });
            }
            mSpaceWindow.showAsDropDown(getDataBinding().tbPickTitle);
        } else {
            showToast("当前没有项目,无法查询空间");
        }
    }

    private void showAssociateQrCodeWindow() {
        if (mAssociateQrCodeWindow == null) {
            // Built once with one column from the view model's status options; only first-column
            // picks are handled.
            mAssociateQrCodeWindow = new ScreenPopupWindow(getActivity(), 1, mViewModel.getAssociateStatus(), new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData menuItem, int totalPosition, boolean hasNextColumn) {
                    popupWindow.dismiss();
                    setTargetTabText(1, menuItem.getScreenViewText());
                    setTargetPosUnSelected(1);
                    // The "all" item drops the condition; any item other than "all" and
                    // status_not_yet maps to 1.
                    if (menuItem.getItemId().equals("all")) {
                        mQueryMap.remove("is_qrcode");
                    } else {
                        // 0 = not yet associated with a QR code, 1 = associated
                        mQueryMap.put("is_qrcode", new PageParam.Equal<>(menuItem.getItemId().equals("status_not_yet") ? 0 : 1));
                    }
                    onRefresh();
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData menuItem, int firstPosition, int secondPosition, boolean hasNextColumn) {

                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow popupWindow, IScreenViewData menuItem, int firstPosition, int secondPosition, int thirdPosition) {

                }
            });
        }
        // Set on every show, replacing the previous listener with an identical one.
        mAssociateQrCodeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTargetPosUnSelected(1);
            }
        });
        mAssociateQrCodeWindow.showAsDropDown(getDataBinding().tbPickTitle);
    }

    private void setTargetTabText(int position, String text) {
        // The position must be a tab created by initPickTabs, since its custom view holds the
        // text1 label.
        TextView text1 = mPickTab.getTabAt(position).getCustomView().findViewById(R.id.text1);
        text1.setText(text);
    }

    private void setTargetPosUnSelected(int position) {
        mPickTab.getTabAt(position).getCustomView().setSelected(false);
    }

}
