/*
 * Draws a first-level node: the base provider draws first, then the checkbox is shown and the
 * node's name and selected flag are applied.
 */
package com.aldevia.device_manage.ui.task.check.assign.adapter.provider;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.FirstCheckableNodeProvider;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;

import java.util.List;

public class AssignRoomDeviceProvider extends FirstCheckableNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        super.convert(helper, item);

        CheckBox cbSelect = helper.getView(R.id.cb_select);
        // Set visible on every bind, whatever state a recycled row was left in.
        cbSelect.setVisibility(View.VISIBLE);
        TaskSpaceDevice taskRoomDevice = (TaskSpaceDevice) item;
        helper.setText(R.id.tv_room_device_name, taskRoomDevice.getName());
        cbSelect.setChecked(taskRoomDevice.isSelected());
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
        // Payloads are ignored and the full row is redrawn, so any partial refresh shows the
        // current name and check state.
        convert(helper, item);
    }

    @Override
    public int getLayoutId() {
        return 2131493494;
    }
}
