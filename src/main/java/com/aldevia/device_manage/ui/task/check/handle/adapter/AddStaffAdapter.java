/*
 * Binds each Staff to a selectable list row that shows the staff name and the staff's skill labels
 * joined by commas, and flips the staff's selected flag when the row is tapped. Selection is
 * stored on the Staff objects themselves, so getSelectedStaffs reads it back by scanning the
 * current items. A tap redraws the whole list first and then passes the row position to any
 * registered item click listener. The diff callbacks treat two rows as the same item when their
 * Staff objects are equal, and as unchanged when name, labels and selected flag all match.
 */
package com.aldevia.device_manage.ui.task.check.handle.adapter;

import android.text.TextUtils;
import android.view.View;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemAssignStaffBinding;
import com.aldevia.device_manage.ui.task.model.SkillLabel;
import com.aldevia.device_manage.ui.task.model.Staff;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description 人员选择适配器
 */
public class AddStaffAdapter extends BaseDataBoundListAdapter<Staff, ItemAssignStaffBinding> {

    @Override
    protected void bind(BaseDataBoundViewHolder<ItemAssignStaffBinding> holder, int position, Staff item) {
        holder.binding.setStaff(item);
        // Mirrors the stored selected flag onto the name view so the layout can style a chosen
        // row. This runs on every bind, so a recycled view never keeps an old highlight.
        holder.binding.tvStaffName.setSelected(item.isSelected());
        // 技能标签
        StringBuilder labelString = new StringBuilder();
        if (item.getLabels() != null && !item.getLabels().isEmpty()) {
            for (SkillLabel label : item.getLabels()) {
                // Labels with a null or empty name are skipped, so no empty entries appear; names
                // "A", "", "B" give "A,B".
                if (TextUtils.isEmpty(label.getName())) {
                    continue;
                }
                labelString.append(label.getName());
                labelString.append(",");
            }
            // Drops the trailing comma. The length check is needed because every label may be
            // blank, which leaves the builder empty and the label text empty.
            if (labelString.length() > 0) {
                labelString.deleteCharAt(labelString.length() - 1);
            }
        }
        holder.binding.tvSkillLabel.setText(labelString);

        // 点击选择员工
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the flag on the item itself, so the list's own data holds the selection.
                // notifyDataSetChanged then rebinds every row so the name highlight follows.
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(AddStaffAdapter.this, position);
                }
            }
        });
    }

    @Override
    protected boolean areItemsTheSame(Staff oldItem, Staff newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(Staff oldItem, Staff newItem) {
        // The selected flag is part of the content, so toggling a staff member counts as a content
        // change and the row is rebound.
        return Objects.equals(oldItem.getName(), newItem.getName())
                && Objects.equals(oldItem.getLabels(), newItem.getLabels())
                && Objects.equals(oldItem.isSelected(), newItem.isSelected());
    }

    /**
     * 获取选中人员的列表
     *
     * @return 选中人员列表
     */
    public List<Staff> getSelectedStaffs() {
        // Returns a new list in item order; it is empty when there are no items or nobody is
        // selected.
        List<Staff> selectedStaffs = new ArrayList<>();
        if (this.getItems() != null) {
            for (Staff staff : this.getItems()) {
                if (staff.isSelected()) {
                    selectedStaffs.add(staff);
                }
            }
        }
        return selectedStaffs;
    }

}
