/*
 * Binds one ClassifySpace row: its name, a hidden arrow and a checkbox that shows isSelected. Taps
 * anywhere on the row go through dealSelectAllClick with the holder's current adapter position,
 * and partial payload updates rebind the whole row.
 */
package com.aldevia.device_manage.ui.task.check.cross.adapter.provider;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.FirstCheckableNodeProvider;
import com.aldevia.device_manage.ui.task.model.ClassifySpace;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TaskSelectSpaceProvider extends FirstCheckableNodeProvider {

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        super.convert(baseViewHolder, baseNode);
        CheckBox checkBox = baseViewHolder.getView(R.id.cb_space);
        checkBox.setVisibility(View.VISIBLE);
        ClassifySpace classifySpace = (ClassifySpace) baseNode;
        baseViewHolder.setText(R.id.tv_name, classifySpace.getName())
                .setGone(R.id.iv_arrow, true);

        checkBox.setChecked(classifySpace.isSelected());
        // The checkbox is neither focusable nor clickable, so a tap reaches the row listener below
        // instead of toggling the box. The box then only mirrors isSelected and changes when the
        // row is rebound.
        checkBox.setFocusable(false);
        checkBox.setClickable(false);
        baseViewHolder.itemView.setOnClickListener(v -> {
            dealSelectAllClick(classifySpace, baseViewHolder.getAdapterPosition());
        });
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BaseNode data, @NotNull List<?> payloads) {
        // Payloads are ignored: a partial update redoes the full bind, which refreshes the
        // checkbox from isSelected.
        convert(holder, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_select_space;
    }
}
