/*
 * Drives a single-choice staff list where each row shows the staff name, a background colour
 * chosen by selection, and a comma-joined string of skill label names. A row click clears the
 * selected flag on every item and marks the clicked one. It then redraws the whole list and passes
 * the click position to the item-click listener. getSelectedStaff reads the result back as the
 * first selected item. The diff callbacks treat rows as the same item by Staff equality, and as
 * unchanged when labels, name and selection all match.
 */
package com.aldevia.device_manage.ui.task.check.assign.adapter;

import android.text.TextUtils;
import android.view.View;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemAssignStaffBinding;
import com.aldevia.device_manage.ui.task.model.SkillLabel;
import com.aldevia.device_manage.ui.task.model.Staff;

import java.util.Objects;

public class AssignStaffAdapter extends BaseDataBoundListAdapter<Staff, ItemAssignStaffBinding> {

    @Override
    protected void bind(final BaseDataBoundViewHolder<ItemAssignStaffBinding> holder, final int position, final Staff item) {
        holder.binding.setStaff(item);
        holder.binding.tvStaffName.setSelected(item.isSelected());
        holder.binding.tvSkillLabel.setSelected(item.isSelected());
        holder.binding.clContainer.setBackgroundColor(
                item.isSelected() ? mContext.getResources().getColor(2131099769)
                        : mContext.getResources().getColor(2131100076));

        // Empty label names are skipped, so labels "A", "" and "B" give "A,B"; null or empty
        // labels leave the text empty.
        StringBuilder labelText = new StringBuilder();
        if (item.getLabels() != null && !item.getLabels().isEmpty()) {
            for (SkillLabel label : item.getLabels()) {
                if (TextUtils.isEmpty(label.getName())) {
                    continue;
                }
                labelText.append(label.getName());
                labelText.append(",");
            }
            // drop the trailing separator
            if (labelText.length() > 0) {
                labelText.deleteCharAt(labelText.length() - 1);
            }
        }
        holder.binding.tvSkillLabel.setText(labelText);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than taken from bind's
                // parameter, and before notifyDataSetChanged, after which the holder may report no
                // position until the next layout.
                int clickedPosition = holder.getAdapterPosition();
                for (Staff staff : getItems()) {
                    staff.setSelected(false);
                }
                item.setSelected(true);
                // A full refresh is needed because the previously selected row, wherever it is,
                // must be redrawn unselected.
                notifyDataSetChanged();
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(AssignStaffAdapter.this, clickedPosition);
                }
            }
        });
    }

    @Override
    protected boolean areItemsTheSame(Staff oldItem, Staff newItem) {
        // Identity rests entirely on Staff's equals, so changing that method changes how the list
        // diffs.
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(Staff oldItem, Staff newItem) {
        return Objects.equals(oldItem.getLabels(), newItem.getLabels())
                && Objects.equals(oldItem.getName(), newItem.getName())
                && Objects.equals(oldItem.isSelected(), newItem.isSelected());
    }

    /**
     * Returns null when there are no items or none is selected; the click handler keeps at most
     * one selected.
     */
    public Staff getSelectedStaff() {
        if (getItems() == null) {
            return null;
        }

        for (Staff item : getItems()) {
            if (item.isSelected()) {
                return item;
            }
        }

        return null;
    }

}
