package com.aldevia.device_manage.ui.task.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemTaskClassifyBinding;
import com.aldevia.device_manage.ui.task.model.ClassifySpace;

import java.util.Objects;

public class TaskClassifyAdapter extends BaseDataBoundListAdapter<ClassifySpace, ItemTaskClassifyBinding> {
    private Context mContext;

    public TaskClassifyAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    protected void bind(BaseDataBoundViewHolder<ItemTaskClassifyBinding> holder, int position, @NonNull ClassifySpace item) {
        holder.binding.setClassifySpace(item);
    }

    @Override
    protected boolean areItemsTheSame(@NonNull ClassifySpace oldItem, @NonNull ClassifySpace newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(@NonNull ClassifySpace oldItem, @NonNull ClassifySpace newItem) {
        // Objects.equals also handles null names or boxed counts without throwing.
        return Objects.equals(oldItem.getName(), newItem.getName())
                && Objects.equals(oldItem.getToBeReceiveCount(), newItem.getToBeReceiveCount())
                && Objects.equals(oldItem.getTodoCount(), newItem.getTodoCount());
    }
}
