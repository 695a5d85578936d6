/*
 * Renders a pageable list of ledger devices, each row bound to the device and its base info. One
 * flag, set through showInvisibleView, switches every row between two layouts. With it on, the
 * action button and QR-code number show and the device number hides; with it off, the reverse.
 * Tapping the button hands that row's device to the listener registered through setListener.
 */
package com.aldevia.device_manage.ui.ledger.adpter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.aldevia.device_manage.databinding.ItemLedgerPickBinding;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;

public class AssociateDeviceAdapter extends BaseQuickAdapter<LedgerDevice, BaseDataBindingHolder<ItemLedgerPickBinding>> implements LoadMoreModule {

    private OnDealScanEventListener mListener;

    private boolean mVisible = false;

    public AssociateDeviceAdapter() {
        super(2131493477);
    }

    public void setListener(OnDealScanEventListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemLedgerPickBinding> holder, LedgerDevice ledgerDevice) {
        ItemLedgerPickBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }
        binding.setLedgerDeviceInfo(ledgerDevice.baseInfo);
        binding.setLedgerDevice(ledgerDevice);
        binding.btnDealTask.setVisibility(mVisible ? View.VISIBLE : View.GONE);
        // The button label is one string when dqId is empty or starts with the fixed prefix, and
        // another otherwise. For example, an empty dqId takes the first label.
        binding.btnDealTask.setText(TextUtils.isEmpty(ledgerDevice.dqId) || ledgerDevice.dqId.startsWith("sunac_") ? getContext().getString(2131820748) : getContext().getString(2131820785));
        binding.tvQrCodeNum.setVisibility(mVisible ? View.VISIBLE : View.GONE);
        binding.tvDeviceNo.setVisibility(mVisible ? View.GONE : View.VISIBLE);
        binding.btnDealTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.dealScanEvent(ledgerDevice);
            }
        });
        addLoadMoreModule(this);
    }

    /**
     * Stores the flag and rebinds every row, because convert reads it on each bind.
     */
    public void showInvisibleView(boolean visible) {
        mVisible = visible;
        notifyDataSetChanged();
    }

    public interface OnDealScanEventListener {
        void dealScanEvent(LedgerDevice ledgerDevice);
    }
}
