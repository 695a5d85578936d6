/*
 * Lists LedgerDbDevice records, binding each row to the record and to its base info from
 * getBaseInfo. A tap on the notice icon passes that row's record to the listener set through
 * setOnNoticeClickListener.
 */
package com.aldevia.device_manage.ui.ledger.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.aldevia.device_manage.databinding.ItemLedgerOfflineInputBinding;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;

public class OfflineDevAdapter extends BaseQuickAdapter<LedgerDbDevice, BaseDataBindingHolder<ItemLedgerOfflineInputBinding>> {

    private OnNoticeClickListener mListener;

    public OfflineDevAdapter() {
        super(2131493476);
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemLedgerOfflineInputBinding> holder, LedgerDbDevice ledgerDbDevice) {
        ItemLedgerOfflineInputBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }
        binding.setLedgerDevice(ledgerDbDevice);
        binding.setLedgerDeviceInfo(ledgerDbDevice.getBaseInfo());
        // A new click handler is set on each bind, so a recycled row always reports the record it
        // is currently showing.
        binding.ivNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onNoticeClick(ledgerDbDevice);
            }
        });

    }

    /**
     * Must be set before rows are tapped, and receives the tapped row's record.
     */
    public interface OnNoticeClickListener {
        void onNoticeClick(LedgerDbDevice ledgerDbDevice);
    }
}
