/*
 * Draws a device heading row with the device name and wires two links on it. The repair link opens
 * QuestionInfoActivity for the device's type id, and the history link opens
 * MaintainHistoryActivity for the device number. Both intents are started from the provider's
 * context.
 */
package com.aldevia.device_manage.ui.task.check.handle.adapter.provider;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.FirstNodeProvider;
import com.aldevia.device_manage.ui.knowledge.QuestionInfoActivity;
import com.aldevia.device_manage.ui.ledger.MaintainHistoryActivity;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;

/**
 * @Description 处理检查项设备类型node
 */
public class HandleDeviceProvider extends FirstNodeProvider {

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseNode data) {
        super.convert(holder, data);
        // The cast relies on TaskHandleAdapter routing only TaskSpaceDevice nodes to this
        // provider.
        TaskSpaceDevice device = (TaskSpaceDevice) data;
        holder.setText(R.id.tv_device_name, device.getName());
        // The listeners are set again on each bind and capture this row's device, so a recycled
        // view opens the device now shown rather than an earlier one.
        holder.getView(R.id.tv_repair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleErrorGuideClick(device.getTypeId());
            }
        });
        holder.getView(R.id.tv_device_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMaintainHistoryClick(device.getNo());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_handle_device;
    }

    /**
     * 点击设备维修履历
     *
     * @param deviceNo 点击的设备编号
     */
    public void handleMaintainHistoryClick(String deviceNo) {
        // The device number is passed as it is; the activity decides what to load for it.
        context.startActivity(MaintainHistoryActivity.buildIntent(context, deviceNo));
    }

    /**
     * 点击故障处理向导
     *
     * @param deviceType 点击的设备类型ID
     */
    public void handleErrorGuideClick(String deviceType) {
        context.startActivity(QuestionInfoActivity.buildIntent(context, 1, deviceType));
    }

}
