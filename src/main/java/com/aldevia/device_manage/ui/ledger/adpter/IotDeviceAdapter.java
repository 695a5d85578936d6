/*
 * Lists IoT devices with their online status and a check mark for the selection. The selection
 * lives in mDevices and is matched with equals. A row tap replaces the selection with the tapped
 * device, tells the OnPickDeviceListener and redraws the list. setChecked preselects a device by
 * id, and resetData clears the selection.
 */
package com.aldevia.device_manage.ui.ledger.adpter;

import android.text.TextUtils;
import android.view.View;

import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.base.BaseDataBoundViewHolder;
import com.aldevia.device_manage.databinding.ItemAssociateIotDeviceBinding;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IotDeviceAdapter extends BaseDataBoundListAdapter<LedgerDevice.IOTDevice, ItemAssociateIotDeviceBinding> {

    private OnPickDeviceListener mListener;

    /**
     * Holds the selected devices. Bind checks membership with contains, so entries must equal the
     * list items.
     */
    private List<LedgerDevice.IOTDevice> mDevices = new ArrayList<>();

    public void setOnPickDeviceListener(OnPickDeviceListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean areItemsTheSame(LedgerDevice.IOTDevice oldItem, LedgerDevice.IOTDevice newItem) {
        return Objects.equals(oldItem, newItem);
    }

    /**
     * Rows with the same id and mac count as unchanged and are not rebound.
     */
    @Override
    protected boolean areContentsTheSame(LedgerDevice.IOTDevice oldItem, LedgerDevice.IOTDevice newItem) {
        return Objects.equals(oldItem.id, newItem.id) && Objects.equals(oldItem.mac, newItem.mac);
    }

    @Override
    protected void bind(BaseDataBoundViewHolder<ItemAssociateIotDeviceBinding> holder, int position, LedgerDevice.IOTDevice device) {
        holder.binding.setIotDevice(device);
        // Online and offline rows get different text colors and backgrounds.
        if (device.isOnline) {
            holder.binding.tvOnlineStatus.setTextColor(mContext.getResources().getColor(2131099734));
            holder.binding.tvOnlineStatus.setBackground(mContext.getResources().getDrawable(2131230871));
        } else {
            holder.binding.tvOnlineStatus.setTextColor(mContext.getResources().getColor(2131099876));
            holder.binding.tvOnlineStatus.setBackground(mContext.getResources().getDrawable(2131230870));
        }
        holder.binding.tvCheck.setSelected(mDevices.contains(device));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // single selection: the previous choice is dropped before the tapped device is added
                mDevices.clear();
                if (mDevices.contains(device)) {
                    mDevices.remove(device);
                } else {
                    mDevices.add(device);
                }
                mListener.pickTarget(device);
                // A full refresh is needed so the row that lost its check mark is redrawn as well.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds the first loaded item whose id matches, without removing earlier picks. It does nothing
     * when the items are null or empty or the id is empty, so it must run after the items are set.
     */
    public void setChecked(String id) {
        if (getItems() != null && !getItems().isEmpty() && !TextUtils.isEmpty(id)) {
            LedgerDevice.IOTDevice device;
            for (LedgerDevice.IOTDevice iotDevice : getItems()) {
                if (TextUtils.equals(id, iotDevice.id)) {
                    device = iotDevice;
                    mDevices.add(device);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void resetData() {
        mDevices.clear();
        notifyDataSetChanged();
    }

    public interface OnPickDeviceListener {
        void pickTarget(LedgerDevice.IOTDevice device);
    }
}
