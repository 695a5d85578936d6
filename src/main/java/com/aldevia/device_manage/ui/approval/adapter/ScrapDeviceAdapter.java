/*
 * Binds ScrapDevice items into a data-binding row and supplies the two diff checks the base list
 * adapter uses. Item identity is object equality, while content equality looks only at name,
 * number, space name and space description.
 */
package com.aldevia.device_manage.ui.approval.adapter;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemScrapDeviceBinding;
import com.aldevia.device_manage.ui.approval.model.ScrapDevice;

import java.util.Objects;

public class ScrapDeviceAdapter extends BaseDataBoundListAdapter<ScrapDevice, ItemScrapDeviceBinding> {

    @Override
    protected void bind(BaseDataBoundViewHolder<ItemScrapDeviceBinding> holder, int position, ScrapDevice item) {
        // All displayed text comes from the layout's binding expressions over the item, and the
        // position argument is unused.
        holder.binding.setScrapDevice(item);
    }

    @Override
    protected boolean areItemsTheSame(ScrapDevice oldItem, ScrapDevice newItem) {
        // This is ScrapDevice.equals, which means reference identity unless ScrapDevice overrides
        // it. Objects.equals also counts two nulls as the same.
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(ScrapDevice oldItem, ScrapDevice newItem) {
        // Only these four fields decide content equality, so a change in any other field is
        // reported as unchanged content.
        return Objects.equals(oldItem.getName(), newItem.getName()) &&
                Objects.equals(oldItem.getNo(), newItem.getNo()) &&
                Objects.equals(oldItem.getSpaceName(), newItem.getSpaceName()) &&
                Objects.equals(oldItem.getSpaceDesc(), newItem.getSpaceDesc());

    }
}
