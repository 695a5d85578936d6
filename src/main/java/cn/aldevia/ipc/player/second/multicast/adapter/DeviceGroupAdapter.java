/*
 * Shows device groups as single-selectable rows, each bound through data binding to show the group
 * name and a selected state. addDataList reloads the rows and resets the selection to the first
 * row. Row clicks reach the item click listener with the row position; the caller then moves the
 * highlight with notifyDataSetSelect and reads the chosen group with getSelectData.
 */
package cn.aldevia.ipc.player.second.multicast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemDeviceGroupBinding;
import cn.aldevia.ipc.player.second.model.device.DeviceGroup;
import cn.aldevia.ipc.player.second.widgets.foldview.adapter.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroupAdapter extends RecyclerView.Adapter<DeviceGroupAdapter.ViewHolder> {
    /**
     * Filled in place by addDataList rather than replaced, so getDataList always returns this same
     * live list.
     */
    private List<DeviceGroup> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener itemClickListener;
    /**
     * Index of the highlighted row, compared with each position during binding; starting at 0
     * marks the first row selected before any click.
     */
    public int selectTemp = 0;

    public List<DeviceGroup> getDataList() {
        return mDataList;
    }

    public void addDataList(List<DeviceGroup> mDataList) {
        this.mDataList.clear();
        selectTemp = 0;
        // A null argument leaves the adapter empty, and getSelectData then returns null.
        if (mDataList != null) {
            this.mDataList.addAll(mDataList);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private LayoutInflater mInflater;

    public DeviceGroupAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Redraws only the old and new rows: with selectTemp 0 and position 3, row 0 loses its
     * highlight and row 3 gains it.
     */
    public void notifyDataSetSelect(int position) {
        notifyItemChanged(selectTemp);
        selectTemp = position;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public DeviceGroup getSelectData() {
        // The size check returns null for an empty list or an index past the end instead of
        // throwing.
        if (mDataList != null && mDataList.size() > selectTemp) {
            return mDataList.get(selectTemp);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XlinkIpcItemDeviceGroupBinding itemBinding = DataBindingUtil.inflate(mInflater, R.layout.xlink_ipc_item_device_group, parent, false);
        // The listener is captured here, so setItemClickListener must be called before rows are
        // created; existing holders keep the listener they got.
        return new ViewHolder(itemBinding.getRoot(), itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        XlinkIpcItemDeviceGroupBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.tvContent.setText(mDataList.get(position).name);
        binding.setIsSelect(selectTemp == position);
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
            itemClickListener.click(v, getAdapterPosition());
        }
    }
}
