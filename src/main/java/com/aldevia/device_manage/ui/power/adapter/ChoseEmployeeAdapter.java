/*
 * List adapter for choosing a task executor: each row shows the staff name, the skill labels
 * joined with 、 and a checkbox bound to the selected flag stored on the Staff item. Tapping a row
 * makes it the only selection or clears it, redraws every row and sends the selected staff to the
 * OnPickListener.
 */
package com.aldevia.device_manage.ui.power.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemChoseEmployeeBinding;
import com.aldevia.device_manage.ui.task.model.SkillLabel;
import com.aldevia.device_manage.ui.task.model.Staff;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择抄表任务的执行人：单选，选中后回调 OnPickListener
 */
public class ChoseEmployeeAdapter extends BaseDataBoundListAdapter<Staff, ItemChoseEmployeeBinding> {

    private OnPickListener mOnPickListener;

    public interface OnPickListener {
        void onPick(List<Staff> pickStaff);
    }

    /**
     * mContext belongs to the base adapter; this constructor only stores the context there.
     */
    public ChoseEmployeeAdapter(Context context) {
        mContext = context;
    }

    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    @Override
    protected void bind(BaseDataBoundViewHolder<ItemChoseEmployeeBinding> holder, int position, @NonNull Staff item) {
        holder.binding.tvName.setText(item.getName());
        // Labels are joined with 、 between items, so labels A and B give A、B; a null label list
        // gives an empty text.
        StringBuilder labels = new StringBuilder();
        if (item.getLabels() != null) {
            for (SkillLabel label : item.getLabels()) {
                if (labels.length() > 0) labels.append("、");
                labels.append(label.getName());
            }
        }
        holder.binding.tvLabel.setText(labels.toString());
        holder.binding.cbSelect.setChecked(item.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // Single choice with toggle: the tapped item ends up selected only if it was not
            // selected before, and every other item is cleared. The match uses object identity,
            // not id. Tapping the selected row leaves nothing selected, so the listener then gets
            // an empty list.
            for (Staff staff : getItems()) {
                staff.setSelected(staff == item && !item.isSelected());
            }
            notifyDataSetChanged();
            if (mOnPickListener != null) {
                List<Staff> picked = new ArrayList<>();
                for (Staff staff : getItems()) {
                    if (staff.isSelected()) picked.add(staff);
                }
                mOnPickListener.onPick(picked);
            }
        });
    }

    @Override
    protected boolean areItemsTheSame(@NonNull Staff oldItem, @NonNull Staff newItem) {
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    protected boolean areContentsTheSame(@NonNull Staff oldItem, @NonNull Staff newItem) {
        // The selected flag is part of the comparison, so a diff redraws rows whose checkbox
        // changed even when the name is the same.
        return Objects.equals(oldItem.getName(), newItem.getName()) && oldItem.isSelected() == newItem.isSelected();
    }
}
