/*
 * Lists the ledger devices that share one space in a project and lets the user bind a scanned
 * device QR code to one of them, either through the server or through the local database,
 * depending on the offline argument. Online, onRefresh and onLoadMore send a paged query filtered
 * on space and project, and the list observer replaces or appends rows according to mOffset.
 * Offline, the rows come from a database LiveData query, and refresh and load-more stay off. A
 * bind starts in dealScanEvent, which opens the scanner; onActivityResult checks the scanned
 * project, checkQrCodeHasBind asks for confirmation, and associateDev saves the link and then
 * opens the device's info page.
 */
package com.aldevia.device_manage.ui.ledger;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.aldevia.sdk.qrcode.activity.ScanCodeActivity;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseFragment;
import com.aldevia.device_manage.base.BaseFragmentActivity;
import com.aldevia.device_manage.databinding.FragmentSameSapceDevBinding;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.network.api.HttpApi;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.LedgerDeviceFromDbConverter;
import com.aldevia.device_manage.ui.ledger.adpter.AssociateDeviceAdapter;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.offline.LedgerDevInfoOfflineFragment;
import com.aldevia.device_manage.ui.ledger.vm.LedgerViewModel;
import com.aldevia.device_manage.ui.scan.DeviceQrCode;
import com.aldevia.device_manage.widgets.CustomDialog;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for the back button, swipe refresh, row taps, the adapter's scan
 * requests and load-more, so all of these callbacks share the state held in the fields below.
 */
public class SameSpaceDevFragment extends BaseFragment<FragmentSameSapceDevBinding> implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, AssociateDeviceAdapter.OnDealScanEventListener, OnLoadMoreListener {

    /**
     * Request code for the scanner activity, matched again in onActivityResult.
     */
    public static final int CODE_SCAN = 1;
    public static final String SPACE_ID = "space_id";
    /**
     * Rows asked for per load-more page; a page shorter than this marks the list as complete.
     * onRefresh leaves mParam.limit untouched, so after the first load-more a refresh also asks
     * for this many rows.
     */
    private static final int LOAD_MORE_LIMIT = 10;
    /**
     * Offset of the request in flight; 0 means a fresh first page, which the list observer uses to
     * choose between replacing and appending.
     */
    private int mOffset = 0;
    private String mSpaceId;
    private String mCurrentProjectId;
    private LedgerViewModel mLedgerViewModel;
    private AssociateDeviceAdapter mAdapter;
    /**
     * Mirror of the rows on screen. Its size is the next load-more offset, and it is the list
     * searched for a device already holding a scanned code.
     */
    private List<LedgerDevice> mSameSpaceDevices;
    /**
     * Request objects built once in initOnlineData and reused by every refresh and load-more.
     */
    private PageParam mParam;
    private PageParam.Query mQuery;
    private Map<String, PageParam.Where> mWhere;
    /**
     * Device the user chose to bind, set in dealScanEvent and read once the scanner returns.
     */
    private LedgerDevice mTargetDev;
    private String mQrCode;
    /**
     * The target's code before binding; offline, the row stored under it is deleted after the new
     * row is saved.
     */
    private String mPreDqId;
    private Disposable mDisposable;
    private String mQrCodeNo;
    /**
     * Chooses between the database path and the server path throughout the fragment.
     */
    private boolean mOffline;
    /**
     * Caller's device code, copied onto a tapped device before its info page opens.
     */
    private String mDeviceQrCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_same_sapce_dev;
    }

    /**
     * Stores no offline flag, so initView reads the missing key as false and the fragment runs
     * online.
     */
    public static SameSpaceDevFragment newInstance(String spaceId,
                                                   String currentProjectId,
                                                   String deviceQrCode) {
        SameSpaceDevFragment fragment = new SameSpaceDevFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SPACE_ID, spaceId);
        bundle.putString("PROJECT_ID", currentProjectId);
        bundle.putString("LEDGER_DEV_QR_CODE", deviceQrCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SameSpaceDevFragment newInstance(String spaceId,
                                                   String currentProjectId,
                                                   String deviceQrCode,
                                                   boolean offline) {
        SameSpaceDevFragment fragment = new SameSpaceDevFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SPACE_ID, spaceId);
        bundle.putString("PROJECT_ID", currentProjectId);
        bundle.putString("LEDGER_DEV_QR_CODE", deviceQrCode);
        bundle.putBoolean("offline", offline);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns early without an activity or arguments, leaving the list, adapter and view model
     * unset. Otherwise it builds the list, reads the arguments and starts either the offline or
     * the online data path.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getActivity() == null) return;
        if (getArguments() == null) return;

        getDataBinding().toolbar.tvTitle.setText(getString(R.string.same_space_dev_title));
        getDataBinding().toolbar.ivBack.setOnClickListener(this);
        getDataBinding().rvDev.setLayoutManager(new LinearLayoutManager(getActivity()));

        getDataBinding().rvDev.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(Color.parseColor("#F1F1F1"))
                        .build());

        mAdapter = new AssociateDeviceAdapter();
        mAdapter.showInvisibleView(true);
        mAdapter.setListener(this);
        mAdapter.setOnItemClickListener(this);
        getDataBinding().rvDev.setAdapter(mAdapter);

        // Calling create directly builds a fresh LedgerViewModel for this view rather than one
        // kept in a ViewModelStore.
        mLedgerViewModel = ViewModelProvider
                .AndroidViewModelFactory
                .getInstance(getActivity().getApplication())
                .create(LedgerViewModel.class);

        // Arguments are read here, before either init method, because both need the space and
        // project ids.
        mOffline = getArguments().getBoolean("offline", false);
        mSpaceId = getArguments().getString(SPACE_ID);
        mCurrentProjectId = getArguments().getString("PROJECT_ID");
        mDeviceQrCode = getArguments().getString("LEDGER_DEV_QR_CODE");

        getDataBinding().layoutEmptyView.setEmptyTipStyle(
                R.string.same_space_dev_no_dec, R.drawable.ic_no_device);

        if (mOffline) {
            initOfflineData();
            // Offline data is one live query, so pull-to-refresh and paging are never turned on.
            getDataBinding().refresh.setEnabled(false);
        } else {
            initOnlineData();
            getDataBinding().refresh.setEnabled(true);
            getDataBinding().refresh.setOnRefreshListener(this);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
    }

    /**
     * Each database emission is converted to LedgerDevice objects and replaces the whole list and
     * mirror; an empty result shows the empty view.
     */
    private void initOfflineData() {
        mLedgerViewModel.getSameSpaceDevices(mCurrentProjectId, mSpaceId)
                .observe(this, new Observer<List<LedgerDbDevice>>() {
                    @Override
                    public void onChanged(List<LedgerDbDevice> ledgerDbDevices) {
                        //为离线查询的数据
                        List<LedgerDevice> result = EntityConverter.getConverter(LedgerDeviceFromDbConverter.class)
                                .convertList(ledgerDbDevices);
                        mSameSpaceDevices = result;
                        mAdapter.setList(result);
                        getDataBinding().layoutEmptyView.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Registers both observers before the first onRefresh so the first response is handled.
     */
    private void initOnlineData() {
        mParam = new PageParam();
        mQuery = new PageParam.Query();
        mWhere = new HashMap<>();
        mSameSpaceDevices = new ArrayList<>();

        // Both filters go into one where map, so only rows matching this space and this project
        // are returned.
        mWhere.put("space_id", new PageParam.Equal<>(mSpaceId));
        mWhere.put("project_id", new PageParam.Equal<>(mCurrentProjectId));

        mLedgerViewModel.ledgerDevicesResult()
                .observe(this, new Observer<ApiResponse<BasicListResponse<LedgerDevice>>>() {
                    @Override
                    public void onChanged(ApiResponse<BasicListResponse<LedgerDevice>> response) {
                        // Stops the swipe spinner on every state, not only on completion.
                        getDataBinding().refresh.setRefreshing(false);
                        switch (response.state) {
                            case LOADING:
                                showLoadingDialog();
                                break;
                            case SUCCESS:
                                dismissLoadingDialog();
                                if (response.data != null) {
                                    List<LedgerDevice> list = response.data.list;
                                    // For example, a refresh sets offset 0 and its 10 rows replace
                                    // the list; a load-more at offset 10 appends its rows instead.
                                    if (mOffset == 0) {
                                        mSameSpaceDevices.clear();
                                        mAdapter.setList(list);
                                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                    } else {
                                        mAdapter.addData(list);
                                    }
                                    // The mirror is cleared before this on a refresh, so it always
                                    // holds the same rows as the adapter.
                                    mSameSpaceDevices.addAll(list);
                                    // For example, a page of 10 rows leaves load-more open, while
                                    // a page of 7 ends it.
                                    if (response.data.list.size() < LOAD_MORE_LIMIT) {
                                        mAdapter.getLoadMoreModule().loadMoreEnd();
                                    } else {
                                        mAdapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                }
                                break;
                            case FAILED:
                                dismissLoadingDialog();
                                // Only a failed load-more marks the footer as failed; a failed
                                // refresh just shows the message.
                                if (mOffset != 0) {
                                    mAdapter.getLoadMoreModule().loadMoreFail();
                                }
                                showToast(response.message);
                                break;
                        }
                    }
                });

        // On a successful server bind, shows a toast and opens the online info page for mTargetDev
        // in check mode; a failure only closes the loading dialog.
        mLedgerViewModel.getAssociateDevResult()
                .observe(this, new Observer<ApiResponse<Object>>() {
                    @Override
                    public void onChanged(ApiResponse<Object> response) {
                        switch (response.state) {
                            case LOADING:
                                showLoadingDialog();
                                break;
                            case SUCCESS:
                                dismissLoadingDialog();
                                if (getActivity() != null) {
                                    showToast(getString(R.string.bind_success));
                                    ((BaseFragmentActivity) getActivity()).navigateTo(LedgerDevInfoFragment.newInstance(
                                            LedgerDevInfoFragment.CHECK_DEV_INFO, mTargetDev), false, true);
                                }
                                break;
                            case FAILED:
                                dismissLoadingDialog();
                                break;
                        }
                    }
                });
        onRefresh();
    }

    /**
     * Ignores results with no intent, no "data" extra or an unparseable code. A code from another
     * project gets a toast; otherwise its number is kept and the binding check starts with its
     * qrcode id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case CODE_SCAN:
                if (data.getStringExtra("data") == null) return;
                DeviceQrCode deviceQrCode = DeviceQrCode.parseDeviceQrCode(data.getStringExtra("data"));
                if (deviceQrCode != null) {
                    if (!TextUtils.equals(deviceQrCode.getParam().getProjectId(), mTargetDev.projectId)) {
                        showToast(R.string.same_project_dev_tip);
                    } else {
                        mQrCodeNo = deviceQrCode.getParam().getQrCodeNo();
                        checkQrCodeHasBind(deviceQrCode.getParam().getQrcodeId());
                    }
                }
                break;
        }
    }

    /**
     * Only the toolbar back button is wired here. Offline, it finishes the host activity; online,
     * it pops this fragment.
     */
    @Override
    public void onClick(View v) {
        if (mOffline && getActivity()!=null) {
            getActivity().finish();
        } else {
            finishFragment();
        }

    }

    /**
     * Writes the project id and caller's code into the adapter's own item before passing it to the
     * offline or online edit page.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        LedgerDevice device = (LedgerDevice) adapter.getData().get(position);
        device.projectId = mCurrentProjectId;
        device.dqId = mDeviceQrCode;
        ((BaseFragmentActivity) getActivity()).navigateTo(mOffline
                ? LedgerDevInfoOfflineFragment.newInstance(LedgerDevInfoOfflineFragment.EDIT_DEV_INFO, device)
                : LedgerDevInfoFragment.newInstance(LedgerDevInfoFragment.EDIT_DEV_INFO, device), true, true);
    }

    /**
     * Called by the adapter when the user asks to scan for a row. It keeps the device and its
     * current code, then the scanner's result comes back to onActivityResult under CODE_SCAN.
     */
    @Override
    public void dealScanEvent(LedgerDevice targetDev) {
        mTargetDev = targetDev;
        targetDev.projectId = mCurrentProjectId;
        mPreDqId = targetDev.dqId;
        Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
        startActivityForResult(intent, CODE_SCAN);
    }

    /**
     * Resets the offset to the first page and reattaches the query before each request.
     */
    @Override
    public void onRefresh() {
        mOffset = 0;
        mQuery.where = mWhere;
        mParam.query = mQuery;
        mParam.offset = mOffset;
        mLedgerViewModel.getLedgerDevices(mParam);
    }

    /**
     * Offset is the number of rows already held, e.g. 20 rows gives offset 20 with limit 10.
     */
    @Override
    public void onLoadMore() {
        mOffset = mSameSpaceDevices.size();
        mParam.offset = mOffset;
        mParam.limit = LOAD_MORE_LIMIT;
        mLedgerViewModel.getLedgerDevices(mParam);
    }

    /**
     * 显示选择dialog
     */
    private void showChooseDialog(LedgerDevice dev, int tip) {
        // The message names dev, but confirm always binds mTargetDev whichever device was named;
        // cancel only closes the dialog.
        CustomDialog cocoaDialog = new CustomDialog.Builder(getActivity())
                .messageText(getString(tip, dev.baseInfo.deviceName))
                .button1Res(R.string.cancel)
                .button2Res(R.string.confirm)
                .button1ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(@NonNull CocoaDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(@NonNull CocoaDialog dialog) {
                        dialog.dismiss();
                        associateDev(mTargetDev);
                    }
                }).build();

        if (!cocoaDialog.isShowing()) {
            cocoaDialog.show();
        }
    }

    /**
     * Keeps the scanned id for associateDev, then looks in the current list for a device already
     * linked to it. A result without baseInfo counts as no link, and the prompt names the target;
     * otherwise it names the device holding the code.
     */
    private void checkQrCodeHasBind(String qrCode) {
        mQrCode = qrCode;
        LedgerDevice oldDev = mLedgerViewModel.hasQrCodeLinkedWithDevice(qrCode, mSameSpaceDevices);
        if (oldDev.baseInfo == null) {
            showChooseDialog(mTargetDev, R.string.can_link_with_dev);
        } else {
            showChooseDialog(oldDev, R.string.dq_linked_tip);
        }
    }

    /**
     * Builds the server request from the scanned qrcode id and the device id. The offline path
     * does not use it.
     */
    private void associateDev(LedgerDevice oldDev) {
        HttpApi.AssociateDevice request = new HttpApi.AssociateDevice();
        request.dqId = mQrCode;
        request.deviceId = oldDev.id;
        // Offline binding stores the device under the new code: oldDev is mTargetDev, so preDqId
        // equals dqId and the row is inserted, and the old row goes once that succeeds (a code
        // held by another device moves over). Online binding goes through the view model, and
        // navigation happens in the associate-result observer.
        if (mOffline) {
            mTargetDev.status = 1;
            mTargetDev.dqId = mQrCode;
            mTargetDev.dqNo = mQrCodeNo;
            mTargetDev.preDqId = oldDev.dqId;
            mTargetDev.id = oldDev.id;
            associateDevOffline();
        } else {
            mLedgerViewModel.associateDev(request);
        }
    }

    /**
     * Runs addOrUpdateDevice on an io thread and handles its returned count on the main thread,
     * keeping the subscription so onDestroyView can cancel it.
     */
    private void associateDevOffline() {
        mDisposable = Flowable.create(new FlowableOnSubscribe<Long>() {
            @Override
            public void subscribe(FlowableEmitter<Long> emitter) throws Exception {
                // Status is set again inside the emission, so the saved row always carries the
                // bound status.
                mTargetDev.status = 1;
                emitter.onNext(mLedgerViewModel.addOrUpdateDevice(mTargetDev));
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // A zero result is treated as a failed save: no toast, no delete and no
                        // navigation.
                        if (aLong != 0) {
                            showToast(getString(R.string.bind_success));
                            // mPreDqId was captured in dealScanEvent, before associateDev
                            // overwrote dqId.
                            mLedgerViewModel.deleteDeviceByDqId(mPreDqId);
                            getDeviceByDqId();
                        }
                    }
                });
    }

    /**
     * Observes the saved row by its new code, replaces mTargetDev with the converted row, and
     * opens the offline info page in check mode each time a row is emitted.
     */
    private void getDeviceByDqId() {
        mLedgerViewModel.getDeviceByDqId(mTargetDev.dqId)
                .observe(this, new Observer<LedgerDbDevice>() {
                    @Override
                    public void onChanged(LedgerDbDevice ledgerDbDevice) {
                        mTargetDev = EntityConverter
                                .getConverter(LedgerDeviceFromDbConverter.class)
                                .convert(ledgerDbDevice);
                        if (getActivity() != null) {
                            //关联之后的设备确实为关联之后的最新设备
                            ((BaseFragmentActivity) getActivity()).navigateTo(LedgerDevInfoOfflineFragment.newInstance(
                                    LedgerDevInfoOfflineFragment.CHECK_DEV_INFO, mTargetDev), false, true);
                        }
                    }
                });
    }

    /**
     * Disposes a pending offline save so its callback cannot run after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
