/*
 * Tree adapter with two levels. TaskSpaceDevice nodes are drawn by the room-device provider as the
 * first level, and Task nodes by the task provider. Both providers are registered in the
 * constructor, and cb_select is added as a child click view so checkbox taps reach the base
 * class's click handling. getFirstNodeProvider hands the room-device provider to the base class.
 */
package com.aldevia.device_manage.ui.task.check.assign.adapter;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.BaseStickyCheckableNodeAdapter;
import com.aldevia.device_manage.base.expand.FirstNodeProvider;
import com.aldevia.device_manage.ui.task.check.assign.adapter.provider.AssignRoomDeviceProvider;
import com.aldevia.device_manage.ui.task.check.assign.adapter.provider.AssignTaskProvider;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;

import java.util.List;

public class TaskCheckAssignAdapter extends BaseStickyCheckableNodeAdapter {

    private AssignRoomDeviceProvider assignRoomDeviceProvider = new AssignRoomDeviceProvider();
    private AssignTaskProvider assignTaskProvider = new AssignTaskProvider();

    public TaskCheckAssignAdapter() {
        addNodeProvider(assignRoomDeviceProvider);
        addNodeProvider(assignTaskProvider);
        addChildClickViewIds(R.id.cb_select);

    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        if (position < 0) {
            return -1;
        }

        BaseNode baseNode = data.get(position);
        if (baseNode instanceof TaskSpaceDevice) {
            return assignRoomDeviceProvider.getItemViewType();
        }

        if (baseNode instanceof Task) {
            return assignTaskProvider.getItemViewType();
        }

        return -1;
    }

    @Override
    public FirstNodeProvider getFirstNodeProvider() {
        return assignRoomDeviceProvider;
    }

}
