/*
 * Builds the expandable list for tasks awaiting initialization: TaskSpaceDevice nodes render
 * through RoomDeviceNormalProvider as first-level rows, and Task nodes render through
 * InitTaskProvider as second-level rows beneath them.
 */
package com.aldevia.device_manage.ui.task.check.init.adapter;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.aldevia.device_manage.base.expand.BaseStickyNodeAdapter;
import com.aldevia.device_manage.base.expand.FirstNodeProvider;
import com.aldevia.device_manage.ui.task.check.RoomDeviceNormalProvider;
import com.aldevia.device_manage.ui.task.check.init.adapter.provider.InitTaskProvider;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;

import java.util.List;

public class TaskCheckInitAdapter extends BaseStickyNodeAdapter {

    /**
     * getFirstNodeProvider returns this instance, so the base class and the registered provider
     * share one object.
     */
    private RoomDeviceNormalProvider roomDeviceNormalProvider = new RoomDeviceNormalProvider();
    private InitTaskProvider initTaskProvider = new InitTaskProvider();

    public TaskCheckInitAdapter() {
        addNodeProvider(roomDeviceNormalProvider);
        addNodeProvider(initTaskProvider);
    }

    /**
     * Maps each node to the view type of the provider registered for its class. A negative
     * position, or a node that is neither TaskSpaceDevice nor Task, yields -1.
     */
    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {

        if (position < 0) {
            return -1;
        }

        BaseNode node = data.get(position);

        if (node instanceof TaskSpaceDevice) {
            return roomDeviceNormalProvider.getItemViewType();
        }

        if (node instanceof Task) {
            return initTaskProvider.getItemViewType();
        }

        return -1;
    }

    @Override
    public FirstNodeProvider getFirstNodeProvider() {
        return roomDeviceNormalProvider;
    }
}
