/*
 * Shows device items in a list, binding each DeviceItem to its row layout and loading its capture
 * image with Glide. addDataList replaces the whole list and, when the list is not for cameras,
 * first sets each item's player flag from IPCConstantInfo.isPlayer using its device id. Row clicks
 * go to the item click listener with the row position, and no selection is tracked.
 */
package cn.aldevia.ipc.player.second.multicast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemDeviceBinding;
import cn.aldevia.ipc.player.second.db.model.item.DeviceItem;
import cn.aldevia.ipc.player.second.widgets.foldview.adapter.OnRecyclerItemClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoAdapter extends RecyclerView.Adapter<DeviceInfoAdapter.ViewHolder> {

    private List<DeviceItem> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener itemClickListener;

    public List<DeviceItem> getDataList() {
        return mDataList;
    }

    /**
     * The flags are set on the caller's own DeviceItem objects before they are copied in; with
     * isCamera true, existing flags are left unchanged. A null list leaves the adapter empty.
     */
    public void addDataList(List<DeviceItem> mDataList, boolean isCamera) {
        this.mDataList.clear();
        if (mDataList != null) {
            if (!isCamera) {
                for (DeviceItem deviceItem : mDataList) {
                    deviceItem.setPlayer(IPCConstantInfo.isPlayer(deviceItem.getDeviceId()));
                }
            }
            this.mDataList.addAll(mDataList);
        }

        notifyDataSetChanged();
    }

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private LayoutInflater mInflater;

    public DeviceInfoAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XlinkIpcItemDeviceBinding itemBinding = DataBindingUtil.inflate(mInflater, R.layout.xlink_ipc_item_device, parent, false);
        // Holders keep the listener present when they are created, so it must be set before the
        // list first lays out rows.
        return new ViewHolder(itemBinding.getRoot(), itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        XlinkIpcItemDeviceBinding binding = DataBindingUtil.getBinding(holder.itemView);
        DeviceItem bean = mDataList.get(position);
        // Binds the whole item, so the layout reads its fields, including the player flag set in
        // addDataList.
        binding.setDevice(bean);

        // Glide cancels any earlier load into this ImageView, so a recycled row does not show the
        // previous item's image; the placeholder appears until the capture loads.
        Glide.with(holder.itemView.getContext()).load(bean.getDeviceCapture()).placeholder(R.drawable.xlink_ipc_default_jpg).into(binding.ivIpc);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnRecyclerItemClickListener itemClickListener;

        public ViewHolder(View v, OnRecyclerItemClickListener itemClickListener) {
            super(v);
            this.itemClickListener = itemClickListener;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener == null) {
                return;
            }
            // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed.
            itemClickListener.click(v, getAdapterPosition());
        }
    }
}
