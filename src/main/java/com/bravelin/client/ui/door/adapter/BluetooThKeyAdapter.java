/*
 * Binds each visitor key to a row of the caller-supplied layout, showing only its Bluetooth
 * device's guard name in tv_block_complaint.
 */
package com.bravelin.client.ui.door.adapter;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.door.model.BlueToothResult;

public class BluetooThKeyAdapter extends BaseQuickAdapter<BlueToothResult.VistorNewKeys, BaseViewHolder> {

    public BluetooThKeyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlueToothResult.VistorNewKeys item) {
        helper.setText(R.id.tv_block_complaint, item.getBlueToothDeviceVo().getGuardName());
    }
}
