/*
 * Shows a two-level node list in which TaskSpaceDevice nodes are drawn by HandleDeviceProvider and
 * Task nodes by HandleTaskProvider. The constructor registers both providers, and getItemType maps
 * each node's class to the matching provider's view type. getFirstNodeProvider hands the device
 * provider to the base class as its first-level provider. On every bind the adapter also registers
 * the task row's buttons and image views as child-click targets, so taps on them reach the
 * adapter's child click listener.
 */
package com.aldevia.device_manage.ui.task.check.handle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.BaseStickyNodeAdapter;
import com.aldevia.device_manage.base.expand.FirstNodeProvider;
import com.aldevia.device_manage.ui.task.check.handle.adapter.provider.HandleDeviceProvider;
import com.aldevia.device_manage.ui.task.check.handle.adapter.provider.HandleTaskProvider;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;

import java.util.List;

/**
 * @Description 任务执行适配器
 */
public class TaskHandleAdapter extends BaseStickyNodeAdapter {

    private HandleDeviceProvider handleDeviceProvider;

    private HandleTaskProvider handleTaskProvider;

    public TaskHandleAdapter() {
        handleDeviceProvider = new HandleDeviceProvider();
        handleTaskProvider = new HandleTaskProvider();
        addNodeProvider(handleDeviceProvider);
        addNodeProvider(handleTaskProvider);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BaseNode item) {
        super.convert(holder, item);
        // These ids are registered on every convert call, for device rows and task rows alike; ids
        // that a row's layout lacks simply have no view to click.
        addChildClickViewIds(R.id.bt_right, R.id.tv_offline,
                R.id.tv_error, R.id.iv_image1,
                R.id.iv_image2, R.id.iv_image3,
                R.id.iv_more);
    }

    @Override
    public FirstNodeProvider getFirstNodeProvider() {
        return handleDeviceProvider;
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // A negative position returns -1 before data.get is reached, because a negative index
        // would throw.
        if (position < 0) {
            return -1;
        }
        BaseNode node = data.get(position);
        if (node instanceof TaskSpaceDevice) {
            return handleDeviceProvider.getItemViewType();
        } else if (node instanceof Task) {
            return handleTaskProvider.getItemViewType();
        }
        // A node of any other class also gets -1, which matches neither registered provider.
        return -1;
    }
}
