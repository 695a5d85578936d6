/*
 * Binds ISingleChoiceData rows and keeps at most one selected. Tapping a row clears the selected
 * flag on every item, marks the tapped item and redraws the list. getSelectedItem returns the
 * first item whose flag is set. The diff callbacks treat rows as the same by equals and unchanged
 * when both text and the selected flag match.
 */
package com.aldevia.device_manage.ui.task.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemSingleChoiceBinding;
import com.aldevia.device_manage.interfaces.ISingleChoiceData;

import java.util.List;
import java.util.Objects;

/**
 * 单选
 */
public class SingleChoiceAdapter extends BaseDataBoundListAdapter<ISingleChoiceData, ItemSingleChoiceBinding> {


    @Override
    protected void bind(BaseDataBoundViewHolder<ItemSingleChoiceBinding> holder, int position, @NonNull ISingleChoiceData item) {
        holder.binding.setItem(item);
        // An empty bitmap drawable replaces the compound button's indicator, so no radio or check
        // glyph is drawn.
        holder.binding.tvItemName.setButtonDrawable(new BitmapDrawable(null, (Bitmap) null));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ISingleChoiceData> items = getItems();
                for (ISingleChoiceData data : items) {
                    data.setSelected(false);
                }
                item.setSelected(true);
                // Flags are changed on the items in place, so a diff would see no change; a full
                // refresh redraws both the old and new selection.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected boolean areItemsTheSame(@NonNull ISingleChoiceData oldItem, @NonNull ISingleChoiceData newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(@NonNull ISingleChoiceData oldItem, @NonNull ISingleChoiceData newItem) {
        return Objects.equals(oldItem.getViewText(), newItem.getViewText())
                && Objects.equals(oldItem.isSelected(), newItem.isSelected());
    }

    /**
     * Returns null when the list is empty or nothing has been tapped yet.
     */
    public ISingleChoiceData getSelectedItem() {
        List<ISingleChoiceData> items = getItems();
        for (ISingleChoiceData data : items) {
            if (data.isSelected()) {
                return data;
            }
        }
        return null;
    }
}
