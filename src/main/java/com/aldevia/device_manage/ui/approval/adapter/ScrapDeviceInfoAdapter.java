/*
 * Shows key/value rows of DeviceInfo for scrapped devices through data binding, and bolds the key
 * when the row is a title. Taps on the value text and on the tips icon both go to the item-child
 * click listener with the row's current position, so the listener tells them apart by the view
 * passed in.
 */
package com.aldevia.device_manage.ui.approval.adapter;

import android.graphics.Typeface;
import android.view.View;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemScrapDevInfoBinding;
import com.aldevia.device_manage.ui.ledger.model.DeviceInfo;

import java.util.Objects;

public class ScrapDeviceInfoAdapter extends BaseDataBoundListAdapter<DeviceInfo, ItemScrapDevInfoBinding> {

    @Override
    protected void bind(BaseDataBoundViewHolder<ItemScrapDevInfoBinding> holder, int position, DeviceInfo item) {
        holder.binding.setDeviceInfo(item);
        // This runs on every bind because views are recycled. Without the explicit NORMAL, a
        // reused title row would leave a plain row bold.
        holder.binding.tvKey.setTypeface(Typeface.defaultFromStyle(item.title ? Typeface.BOLD : Typeface.NORMAL));
        holder.binding.tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, because rows can move.
                // A negative value means NO_POSITION (-1), where the holder is no longer tied to
                // adapter data, so the click is dropped.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(ScrapDeviceInfoAdapter.this, v, pos);
                }
            }
        });
        // This is the same forwarding as for the value view, and here the listener receives ivTips
        // as v.
        holder.binding.ivTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(ScrapDeviceInfoAdapter.this, v, pos);
                }
            }
        });
    }

    @Override
    protected boolean areItemsTheSame(DeviceInfo oldItem, DeviceInfo newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(DeviceInfo oldItem, DeviceInfo newItem) {
        // The title flag is not part of this check, only name, value and tips text.
        return Objects.equals(oldItem.attrName, newItem.attrName) &&
                Objects.equals(oldItem.attrValue, newItem.attrValue) &&
                Objects.equals(oldItem.tipsContent, newItem.tipsContent);

    }


}
