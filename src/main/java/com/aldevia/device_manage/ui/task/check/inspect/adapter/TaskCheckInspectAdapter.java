/*
 * Builds a two-level checkable list in which device nodes expand into task rows. The constructor
 * registers one provider per level, and getItemType maps each node in the flattened data to the
 * view type of the provider that draws it. A node of any other class gets -1 and has no provider.
 */
package com.aldevia.device_manage.ui.task.check.inspect.adapter;

import com.aldevia.device_manage.base.expand.BaseStickyCheckableNodeAdapter;
import com.aldevia.device_manage.base.expand.FirstNodeProvider;
import com.aldevia.device_manage.ui.task.check.RoomDeviceCheckableProvider;
import com.aldevia.device_manage.ui.task.check.inspect.adapter.provider.InspectTaskProvider;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 检查评价的两级可勾选列表：一级为空间设备，二级为已完成的任务
 */
public class TaskCheckInspectAdapter extends BaseStickyCheckableNodeAdapter {
    private final RoomDeviceCheckableProvider roomDeviceCheckableProvider = new RoomDeviceCheckableProvider();
    private final InspectTaskProvider inspectTaskProvider = new InspectTaskProvider();

    public TaskCheckInspectAdapter() {
        super();
        addNodeProvider(roomDeviceCheckableProvider);
        addNodeProvider(inspectTaskProvider);
    }

    @Override
    public FirstNodeProvider getFirstNodeProvider() {
        // The device-level provider serves as the first-level provider for the base class.
        return roomDeviceCheckableProvider;
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Guards against a negative index, which data.get would reject.
        if (position < 0) {
            return -1;
        }
        BaseNode node = data.get(position);
        if (node instanceof TaskSpaceDevice) {
            return roomDeviceCheckableProvider.getItemViewType();
        } else if (node instanceof Task) {
            return inspectTaskProvider.getItemViewType();
        }
        return -1;
    }
}
