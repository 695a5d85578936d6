/*
 * Shows two choices for a QR code that has no device: link it to an existing device, or create a
 * new one. Each choice navigates inside the host BaseFragmentActivity to the online or offline
 * fragment, based on the offline flag in the arguments. The fragment is registered with EventBus
 * from initView to onDestroy, and a "RESCAN" event restarts scanning through
 * LedgerEntranceActivity.
 */
package com.aldevia.device_manage.ui.ledger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseFragment;
import com.aldevia.device_manage.base.BaseFragmentActivity;
import com.aldevia.device_manage.databinding.FragmentLinkOrAddDeviceBinding;
import com.aldevia.device_manage.event.CommonEvent;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.ledger.offline.AssociateOfflineDeviceFragment;
import com.aldevia.device_manage.ui.ledger.offline.LedgerDevInfoOfflineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkOrAddDeviceFragment extends BaseFragment<FragmentLinkOrAddDeviceBinding>
        implements View.OnClickListener {
    /**
     * Read from the arguments in initView; it stays null if no arguments were set.
     */
    private QueryDevParam mParam;
    private boolean mOffline;

    /**
     * Stores the QR info and offline flag under the same keys LedgerMainActivity uses for its
     * intent extras.
     */
    public static LinkOrAddDeviceFragment newInstance(QueryDevParam param, boolean isOffline) {
        LinkOrAddDeviceFragment fragment = new LinkOrAddDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LedgerMainActivity.TAG_QR_CODE_INFO, param);
        bundle.putBoolean(LedgerMainActivity.TAG_OFFLINE, isOffline);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_link_or_add_device;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check allows initView to
        // run again without crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getDataBinding().toolbar.ivBack.setOnClickListener(this);
        getDataBinding().toolbar.tvTitle.setText(getString(R.string.add_ledger_arc_title));
        getDataBinding().bgAssociate.setOnClickListener(this);
        getDataBinding().bgNew.setOnClickListener(this);

        // The fields are filled only from arguments; without them, onClick returns before any
        // navigation.
        if (getArguments() != null) {
            mParam = (QueryDevParam) getArguments().getSerializable(LedgerMainActivity.TAG_QR_CODE_INFO);
            mOffline = getArguments().getBoolean(LedgerMainActivity.TAG_OFFLINE, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Navigation needs both a host activity and the arguments that carried the QR info.
        if (getActivity() == null || getArguments() == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.bg_associate) {
            ((BaseFragmentActivity) getActivity()).navigateTo(
                    mOffline ? AssociateOfflineDeviceFragment.newInstance(mParam) : AssociateDeviceFragment.newInstance(mParam), true, true);
        } else if (id == R.id.bg_new) {
            // A new device gets only the scanned project id, QR id and QR number, with baseInfo
            // cleared, so the info screen in ADD_NEW_DEV mode starts empty apart from that.
            LedgerDevice ledgerDevice = new LedgerDevice();
            ledgerDevice.projectId = mParam.projectId;
            ledgerDevice.dqId = mParam.qrCode;
            ledgerDevice.dqNo = mParam.qrCodeNo;
            ledgerDevice.baseInfo = null;
            ((BaseFragmentActivity) getActivity()).navigateTo(
                    mOffline ? LedgerDevInfoOfflineFragment.newInstance(LedgerDevInfoOfflineFragment.ADD_NEW_DEV, ledgerDevice)
                            : LedgerDevInfoFragment.newInstance(LedgerDevInfoFragment.ADD_NEW_DEV, ledgerDevice), true, true);
        }
    }


    /**
     * Delivered on the main thread, so starting an activity and finishing here happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(@NonNull CommonEvent commonEvent) {
        // Only the "RESCAN" event is handled; it reopens the entrance screen and closes this flow.
        if (commonEvent.getEvent().equals("RESCAN")) {
            startActivity(new Intent(getActivity(), LedgerEntranceActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in initView, so the bus drops this destroyed
        // fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
