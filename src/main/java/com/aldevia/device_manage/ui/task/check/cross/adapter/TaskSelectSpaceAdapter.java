/*
 * Lists selectable spaces as checkable sticky nodes, with a single TaskSelectSpaceProvider drawing
 * every row. The constructor registers that provider and marks the row checkbox as a child click
 * view, and the same provider is handed back as the first-level node provider.
 */
package com.aldevia.device_manage.ui.task.check.cross.adapter;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.BaseStickyCheckableNodeAdapter;
import com.aldevia.device_manage.base.expand.FirstNodeProvider;
import com.aldevia.device_manage.ui.task.check.cross.adapter.provider.TaskSelectSpaceProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class TaskSelectSpaceAdapter extends BaseStickyCheckableNodeAdapter {
    private TaskSelectSpaceProvider taskSelectSpaceProvider;

    public TaskSelectSpaceAdapter() {
        taskSelectSpaceProvider = new TaskSelectSpaceProvider();
        addNodeProvider(taskSelectSpaceProvider);
        addChildClickViewIds(R.id.cb_space);
    }

    @Nullable
    @Override
    public FirstNodeProvider getFirstNodeProvider() {
        return taskSelectSpaceProvider;
    }


    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> list, int position) {
        // Every position returns the one provider's view type, whatever the node class, so every
        // row goes to TaskSelectSpaceProvider, which then casts the node to ClassifySpace.
        return taskSelectSpaceProvider.getItemViewType();
    }
}
