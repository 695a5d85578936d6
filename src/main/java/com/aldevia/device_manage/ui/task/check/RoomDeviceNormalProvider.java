/*
 * Renders a TaskSpaceDevice node as a plain row with no checkbox, using item_device_scan. The base
 * convert runs first, then the device name is written into tv_item_name. Any node given to this
 * provider must be a TaskSpaceDevice, or the cast fails.
 */
package com.aldevia.device_manage.ui.task.check;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.FirstNodeProvider;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;

public class RoomDeviceNormalProvider extends FirstNodeProvider {

    @Override
    public void convert(final BaseViewHolder helper, BaseNode data) {
        super.convert(helper, data);
        TaskSpaceDevice device = (TaskSpaceDevice) data;
        helper.setText(R.id.tv_item_name, device.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_device_scan;
    }
}
