/*
 * Ties a row's view to its binding: the binding's root becomes itemView, and binding stays
 * reachable for bind.
 */
package com.aldevia.device_manage.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 持有一行数据绑定的 ViewHolder
 */
public class BaseDataBoundViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final B binding;

    public BaseDataBoundViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
