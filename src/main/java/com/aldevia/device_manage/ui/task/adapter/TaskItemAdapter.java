/*
 * Lists plain strings in the task item layout. Because the string is its own identity, both diff
 * callbacks use equality. An edited string is therefore seen as one item removed and another
 * inserted, not as an update, and equal duplicates look the same to the diff.
 */
package com.aldevia.device_manage.ui.task.adapter;

import androidx.annotation.NonNull;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemTaskItemBinding;

import java.util.Objects;

public class TaskItemAdapter extends BaseDataBoundListAdapter<String, ItemTaskItemBinding> {
    @Override
    protected void bind(BaseDataBoundViewHolder<ItemTaskItemBinding> holder, int position, @NonNull String item) {
        holder.binding.setText(item);
    }

    @Override
    protected boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
