/*
 * Shows maintenance history orders, each as a title, an error reason, the faulty parts and a
 * commit time.
 */
package com.aldevia.device_manage.ui.ledger.adpter;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemMaintainHistoryBinding;
import com.aldevia.device_manage.ui.ledger.model.HistoryOrder;

import java.util.Objects;

public class MaintainHistoryAdapter extends BaseDataBoundListAdapter<HistoryOrder, ItemMaintainHistoryBinding> {

    @Override
    protected boolean areItemsTheSame(HistoryOrder oldItem, HistoryOrder newItem) {
        // Two orders count as the same item only when equals holds between them.
        return Objects.equals(oldItem, newItem);
    }

    /**
     * Compares exactly the four fields that bind writes, so a change in any other field does not
     * trigger a rebind.
     */
    @Override
    protected boolean areContentsTheSame(HistoryOrder oldItem, HistoryOrder newItem) {
        return Objects.equals(oldItem.getTitle(), newItem.getTitle()) &&
                Objects.equals(oldItem.getErrorReason(), newItem.getErrorReason())
                && Objects.equals(oldItem.getErrorParts(), newItem.getErrorParts())
                && Objects.equals(oldItem.getCommitTime(), newItem.getCommitTime());
    }

    @Override
    protected void bind(BaseDataBoundViewHolder<ItemMaintainHistoryBinding> holder, int position, HistoryOrder item) {
        holder.binding.tvTitle.setText(item.getTitle());
        // The reason and the parts are inserted into format strings from resources rather than
        // shown on their own.
        holder.binding.tvErrorReason.setText(mContext.getResources().getString(2131820831, item.getErrorReason()));
        holder.binding.tvErrorParts.setText(mContext.getResources().getString(2131820830, item.getErrorParts()));
        holder.binding.tvTime.setText(item.getCommitTime());
    }
}
