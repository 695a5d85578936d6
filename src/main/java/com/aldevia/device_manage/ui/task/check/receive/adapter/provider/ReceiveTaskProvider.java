/*
 * Binds a task row in the receive list. It sets name, type, task number and a time limit formatted
 * with receive_time_lifecycle, and a checkbox that mirrors task.isSelected. Tapping the row
 * forwards the task and its current adapter position to dealCheckBoxClick from
 * SecondCheckableNodeProvider.
 */
package com.aldevia.device_manage.ui.task.check.receive.adapter.provider;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.SecondCheckableNodeProvider;
import com.aldevia.device_manage.ui.task.model.Task;

public class ReceiveTaskProvider extends SecondCheckableNodeProvider {
    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        Task task = (Task) item;
        helper.setText(R.id.tv_task_name, task.getName())
                .setText(R.id.tv_task_type, context.getResources().getString(R.string.task_type, task.getType()))
                .setText(R.id.tv_time_limit, context.getResources().getString(R.string.receive_time_lifecycle, task.getTimeLimit()))
                .setText(R.id.tv_task_id, task.getNo());
        // The checkbox is set on every bind, so recycled rows show this task's selection.
        CheckBox cbTask = helper.getView(R.id.cb_task);
        cbTask.setChecked(task.isSelected());
        // The position is read at click time, so it stays correct after rows shift.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealCheckBoxClick(task, helper.getAdapterPosition());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_check_receive;
    }
}
