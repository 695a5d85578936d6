/*
 * Renders a TaskSpaceDevice node with a visible checkbox that shows the device's selected flag.
 * Tapping the checkbox passes the device and its current adapter position to dealSelectAllClick
 * from FirstCheckableNodeProvider. The base convert runs first, and the device name goes into
 * tv_item_name.
 */
package com.aldevia.device_manage.ui.task.check;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.FirstCheckableNodeProvider;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;

public class RoomDeviceCheckableProvider extends FirstCheckableNodeProvider {

    @Override
    public void convert(final BaseViewHolder helper, BaseNode data) {
        super.convert(helper, data);
        final TaskSpaceDevice device = (TaskSpaceDevice) data;
        CheckBox checkBox = helper.getView(R.id.cb_select);
        checkBox.setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_item_name, device.getName());
        checkBox.setChecked(device.isSelected());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, so it follows any
                // rows that were added or removed since binding.
                dealSelectAllClick(device, helper.getAdapterPosition());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_device_common;
    }
}
