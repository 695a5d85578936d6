/*
 * Binds the key/value rows of a device info form. Each row's look and editability come from the
 * item flags (title, selectItem, editable) and from a mode set through fromResource. Mode 0 is
 * read-only except for row 0's container, and modes 1 and others each have position-specific
 * rules, such as digits-only input at position 10 in mode 1 and at position 9 otherwise. On
 * read-only rows, values of 12 or more characters get an ellipsis marker and open in full through
 * OnLongValueClickListener. A per-bind TextWatcher kept in the view's tag writes typed text back
 * to attrValue, and taps on the title and tips go to OnChildViewClickListener.
 */
package com.aldevia.device_manage.ui.ledger.adpter;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.View;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemLedgerDevInfoBinding;
import com.aldevia.device_manage.interfaces.OnChildViewClickListener;
import com.aldevia.device_manage.ui.ledger.model.DeviceInfo;

import java.util.Objects;

public class DeviceInfoAdapter extends BaseDataBoundListAdapter<DeviceInfo, ItemLedgerDevInfoBinding> {

    private OnChildViewClickListener<DeviceInfo> mListener;

    private OnLongValueClickListener mLongValueClickListener;

    public void setOnChildViewClickListener(OnChildViewClickListener<DeviceInfo> listener) {
        mListener = listener;
    }

    public void setLongValueClickListener(OnLongValueClickListener longValueClickListener) {
        mLongValueClickListener = longValueClickListener;
    }

    /**
     * The mode read during bind, where 0, 1 and any other value each pick a branch. It stays 0
     * until fromResource is called.
     */
    private int mTag;

    public void fromResource(int tag) {
        mTag = tag;
        notifyDataSetChanged();
    }

    @Override
    protected boolean areItemsTheSame(DeviceInfo oldItem, DeviceInfo newItem) {
        return Objects.equals(oldItem, newItem);
    }

    /**
     * Returning false reports every pair that areItemsTheSame matched as changed, so such rows are
     * always rebound.
     */
    @Override
    protected boolean areContentsTheSame(DeviceInfo oldItem, DeviceInfo newItem) {
        return false;
    }

    @Override
    protected void bind(BaseDataBoundViewHolder<ItemLedgerDevInfoBinding> holder, int position, DeviceInfo item) {
        holder.binding.setDeviceInfo(item);
        // The hint is empty for title rows, a select prompt for selectItem rows and an input
        // prompt for the rest.
        String tipsMsg = item.title ? "" : item.selectItem ? "请选择" : "请输入";
        // A positive valueMaxEms is applied directly and -1 lifts the limit. Any other value
        // leaves the field's current setting as it is.
        if (item.valueMaxEms > 0) {
            holder.binding.tvValue.setMaxEms(item.valueMaxEms);
        } else if (item.valueMaxEms == -1) {
            holder.binding.tvValue.setMaxEms(Integer.MAX_VALUE);
        }
        holder.binding.tvValue.setHint(tipsMsg);
        // Resets the ellipsis marker, click handler and focusability that a recycled view may
        // carry from a long-value row, before the mode branches apply their own rules.
        holder.binding.tvEllipsize.setVisibility(View.GONE);
        holder.binding.tvValue.setOnClickListener(null);
        holder.binding.tvValue.setFocusable(true);
        holder.binding.tvValue.setFocusableInTouchMode(true);
        // In modes other than 0 and 1, editability comes from the item flags. Interception is on
        // for rows that are not editable or are selectItem.
        if (mTag != 1 && mTag != 0) {
            if (position == 9) {
                holder.binding.tvValue.setFocusable(item.editable);
                holder.binding.tvValue.setFocusableInTouchMode(item.editable);
                holder.binding.tvValue.setCursorVisible(item.editable);
                holder.binding.tvValue.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            }
            holder.binding.clContent.setInterceptTouch(!item.editable || item.selectItem);
            holder.binding.ivEditable.setVisibility(item.selectItem && !item.title ? View.VISIBLE : View.GONE);
        } else if (mTag == 0) {
            // In mode 0, only position 0's container stays focusable and enabled, and the value
            // field itself is never editable.
            holder.binding.clContent.setFocusableInTouchMode(position == 0);
            holder.binding.clContent.setFocusable(position == 0);
            holder.binding.clContent.setInterceptTouch(position != 0);
            holder.binding.ivEditable.setVisibility(View.GONE);
            holder.binding.clContent.setEnabled(position == 0);
            holder.binding.tvValue.setFocusableInTouchMode(false);
            holder.binding.tvValue.setFocusable(false);
            holder.binding.tvValue.setCursorVisible(false);
            // A long read-only value, for example 15 characters, turns interception off so the tap
            // reaches tvValue. The marker then shows, and the click passes the whole value to the
            // listener.
            if (!TextUtils.isEmpty(item.attrValue) && item.attrValue.length() >= 12) {
                holder.binding.clContent.setInterceptTouch(false);
                holder.binding.tvEllipsize.setVisibility(View.VISIBLE);
                holder.binding.tvValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mLongValueClickListener.showCompleteValue(item.attrValue);
                    }
                });
            }
        } else {
            // In mode 1, position 10 is the digits-only row and position 0 never intercepts. Other
            // rows intercept at position 1, or when the row is selectItem or not editable.
            holder.binding.clContent.setFocusableInTouchMode(position == 1);

            if (position == 10) {
                holder.binding.clContent.setInterceptTouch(!item.editable);
                holder.binding.tvValue.setFocusable(item.editable);
                holder.binding.tvValue.setFocusableInTouchMode(item.editable);
                holder.binding.tvValue.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            } else if (position == 0) {
                holder.binding.clContent.setInterceptTouch(false);
            } else {
                holder.binding.clContent.setInterceptTouch(position == 1 || item.selectItem || !item.editable);
                // Uses the same long-value handling as mode 0, but only for rows that are neither
                // selectable nor editable.
                if (!item.selectItem && !item.editable && !TextUtils.isEmpty(item.attrValue) && item.attrValue.length() >= 12) {
                    holder.binding.tvEllipsize.setVisibility(View.VISIBLE);
                    holder.binding.clContent.setInterceptTouch(false);
                    holder.binding.tvValue.setFocusableInTouchMode(false);
                    holder.binding.tvValue.setFocusable(false);
                    holder.binding.tvValue.setCursorVisible(false);
                    holder.binding.tvValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLongValueClickListener.showCompleteValue(item.attrValue);
                        }
                    });
                }
            }

            holder.binding.ivEditable.setVisibility(item.selectItem && !item.title ? View.VISIBLE : View.GONE);
        }
        // The row with this fixed attribute name is never focusable, whatever the mode.
        if (item.attrName.equals("编码类型")) {
            holder.binding.tvValue.setFocusable(false);
            holder.binding.tvValue.setFocusableInTouchMode(false);
        }
        // The section title shows only for a title item at position 0, and never in mode 2.
        holder.binding.tvTitle.setVisibility(mTag != 2 && item.title && position == 0 ? View.VISIBLE : View.GONE);
        holder.binding.tvValue.setInputType(item.inputType);
        // getColorForAttr picks the color resource, which is resolved through the item view's
        // context.
        holder.binding.tvValue.setTextColor(holder.itemView.getContext().getResources().getColor(getColorForAttr(item)));
        holder.binding.tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.title ? 20 : 15);
        holder.binding.tvKey.setTypeface(item.title ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        // Detach the watcher left by this view's previous bind, or setText below would fire it and
        // write this text into the earlier item's attrValue.
        if (holder.binding.tvValue.getTag() != null && holder.binding.tvValue.getTag() instanceof TextWatcher) {
            holder.binding.tvValue.removeTextChangedListener((TextWatcher) holder.binding.tvValue.getTag());
        }
        holder.binding.tvValue.setText(getItems().get(position).attrValue);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change to the field is stored in the item this bind captured.
                item.attrValue = editable.toString();
            }
        };
        holder.binding.tvValue.addTextChangedListener(watcher);
        holder.binding.tvValue.setTag(watcher);
        // Taps on the title and on the tips icon go to the same listener along with the tapped
        // view, so the listener can tell them apart.
        holder.binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.dealClick(item, view);
            }
        });
        holder.binding.ivTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.dealClick(item, view);
            }
        });
    }

    /**
     * Chooses among three colors: one for titles, one for rows that are neither editable nor
     * selectable, and one for the rest.
     */
    private int getColorForAttr(DeviceInfo device) {
        if (device.title) {
            return 2131100083;
        } else {
            if (!device.editable && !device.selectItem) {
                return 2131099893;
            } else {
                return 2131099745;
            }
        }
    }

    /**
     * Receives the full text of a long value whose row shows the ellipsis marker.
     */
    public interface OnLongValueClickListener {
        void showCompleteValue(String value);
    }
}
