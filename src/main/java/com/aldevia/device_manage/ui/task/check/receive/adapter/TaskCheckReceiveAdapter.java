/*
 * A two-level sticky checkable adapter for receiving tasks. TaskSpaceDevice nodes render through
 * RoomDeviceCheckableProvider as the first level, and Task nodes render through
 * ReceiveTaskProvider. getItemType maps each node's class to the view type of the matching
 * provider.
 */
package com.aldevia.device_manage.ui.task.check.receive.adapter;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.aldevia.device_manage.base.expand.BaseStickyCheckableNodeAdapter;
import com.aldevia.device_manage.base.expand.FirstNodeProvider;
import com.aldevia.device_manage.ui.task.check.RoomDeviceCheckableProvider;
import com.aldevia.device_manage.ui.task.check.receive.adapter.provider.ReceiveTaskProvider;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;

import java.util.List;

public class TaskCheckReceiveAdapter extends BaseStickyCheckableNodeAdapter {
    private RoomDeviceCheckableProvider roomDeviceCheckableProvider = new RoomDeviceCheckableProvider();
    private ReceiveTaskProvider receiveTaskProvider = new ReceiveTaskProvider();

    /**
     * Both providers are registered here so that the view types returned by getItemType have a
     * provider to bind them.
     */
    public TaskCheckReceiveAdapter() {
        super();
        addNodeProvider(roomDeviceCheckableProvider);
        addNodeProvider(receiveTaskProvider);
    }


    @Override
    public FirstNodeProvider getFirstNodeProvider() {
        // The room-device provider serves as the first-level provider that the sticky base adapter
        // asks for.
        return roomDeviceCheckableProvider;
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // A negative position, or a node that is neither a TaskSpaceDevice nor a Task, yields -1.
        if (position < 0) {
            return -1;
        } else {
            BaseNode node = data.get(position);
            if (node instanceof TaskSpaceDevice) {
                return roomDeviceCheckableProvider.getItemViewType();
            } else if (node instanceof Task) {
                return receiveTaskProvider.getItemViewType();
            }
            return -1;
        }
    }
}
