/*
 * Shows a task's device attributes as rows of the nested list inside each power task card. Its
 * diff callbacks treat two attributes as the same item when they are equal objects and as having
 * the same contents when their ids match.
 */
package com.aldevia.device_manage.ui.power.adapter;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemPowerListBinding;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetail;

import java.util.Objects;

public class PowerTaskItemAdapter extends BaseDataBoundListAdapter<PowerTaskDetail.DeviceAttribute, ItemPowerListBinding> {
    @Override
    protected void bind(BaseDataBoundViewHolder<ItemPowerListBinding> holder, int position, PowerTaskDetail.DeviceAttribute attribute) {
        holder.binding.setEnergyTask(attribute);
    }

    @Override
    protected boolean areItemsTheSame(PowerTaskDetail.DeviceAttribute oldItem, PowerTaskDetail.DeviceAttribute newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(PowerTaskDetail.DeviceAttribute oldItem, PowerTaskDetail.DeviceAttribute newItem) {
        return Objects.equals(oldItem.id, newItem.id);
    }
}
