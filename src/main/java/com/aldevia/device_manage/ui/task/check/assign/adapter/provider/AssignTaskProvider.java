/*
 * Draws a second-level task row with its name, formatted type and time limit, its number, and a
 * checkbox mirroring the selected flag. A partial refresh carrying payload 112 redraws the row and
 * then posts a SecondNodeSelectAllChangedEvent on the default EventBus with the row's adapter
 * position. That event tells listeners whether the task's group has become fully selected.
 */
package com.aldevia.device_manage.ui.task.check.assign.adapter.provider;

import android.widget.CheckBox;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.SecondCheckableNodeProvider;
import com.aldevia.device_manage.event.SecondNodeSelectAllChangedEvent;
import com.aldevia.device_manage.ui.task.model.Task;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssignTaskProvider extends SecondCheckableNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        Task task = (Task) item;
        helper.setText(R.id.tv_name, task.getName())
                .setText(R.id.tv_type, context.getResources().getString(2131821161, task.getType()))
                .setText(R.id.tv_time, context.getResources().getString(2131821156, task.getTimeLimit()))
                .setText(R.id.tv_order, task.getNo());
        CheckBox cbSelect = helper.getView(2131296487);
        cbSelect.setChecked(task.isSelected());
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
        // Payloads other than the integer 112 are ignored, so those partial refreshes leave the
        // row as it was.
        for (Object payload : payloads) {
            if (payload instanceof Integer && (int) payload == 112) {
                convert(helper, item);

                if (((Task) item).isSelected()) {
                    // A selected task posts true only when calculateSelectedAll reports every
                    // sibling selected; otherwise nothing is posted.
                    if (calculateSelectedAll()) {
                        EventBus.getDefault().post(new SecondNodeSelectAllChangedEvent(true, helper.getAdapterPosition()));
                    }
                } else {
                    // Deselection posts false every time, since one unchecked task is enough to
                    // break a full selection.
                    EventBus.getDefault().post(new SecondNodeSelectAllChangedEvent(false, helper.getAdapterPosition()));
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493504;
    }
}
