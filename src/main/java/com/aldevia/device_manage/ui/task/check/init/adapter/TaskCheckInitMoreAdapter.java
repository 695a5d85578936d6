/*
 * Shows a plain list of strings, one per row, each written into the tvItemName text view.
 */
package com.aldevia.device_manage.ui.task.check.init.adapter;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemTaskCheckInitMoreBinding;

import java.util.Objects;

public class TaskCheckInitMoreAdapter extends BaseDataBoundListAdapter<String, ItemTaskCheckInitMoreBinding> {

    @Override
    protected void bind(BaseDataBoundViewHolder<ItemTaskCheckInitMoreBinding> holder, int position, String item) {

        holder.binding.tvItemName.setText(item);
    }

    /**
     * Identity and content both use Objects.equals, so two equal strings count as the same
     * unchanged item, and null matches only null.
     */
    @Override
    protected boolean areItemsTheSame(String oldItem, String newItem) {

        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(String oldItem, String newItem) {

        return Objects.equals(oldItem, newItem);
    }
}
