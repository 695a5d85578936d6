/*
 * Shows organizations as single-selectable name rows, marking the selected one through a bound
 * isSelect flag. addDataList reloads the rows and puts the selection back on the first row. Clicks
 * report a position to the item click listener; the caller moves the highlight with
 * notifyDataSetSelect and reads the chosen organization with getSelectOrganization.
 */
package cn.aldevia.ipc.player.second.multicast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcNameItemBinding;
import cn.aldevia.ipc.player.second.db.model.Organization;
import cn.aldevia.ipc.player.second.widgets.foldview.adapter.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationAdapter.ViewHolder> {
    private List<Organization> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener itemClickListener;
    /**
     * Row index of the selected organization; 0 by default, so the first row is selected whenever
     * data is present.
     */
    public int selectTemp = 0;

    public List<Organization> getDataList() {
        return mDataList;
    }

    public void addDataList(List<Organization> mDataList) {
        this.mDataList.clear();
        selectTemp = 0;
        // The argument must not be null because addAll is called on it directly.
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    /**
     * The old row is notified before selectTemp is overwritten: moving from 1 to 4 rebinds row 1
     * as unselected and row 4 as selected, leaving the other rows untouched.
     */
    public void notifyDataSetSelect(int position) {
        notifyItemChanged(selectTemp);
        selectTemp = position;
        notifyItemChanged(position);
    }

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private LayoutInflater mInflater;

    public OrganizationAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public Organization getSelectOrganization() {
        // Returns null when the list is empty, since size 0 is never greater than selectTemp.
        if (mDataList != null && mDataList.size() > selectTemp) {
            return mDataList.get(selectTemp);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XlinkIpcNameItemBinding itemBinding = DataBindingUtil.inflate(mInflater, R.layout.xlink_ipc_name_item, parent, false);
        // The listener in effect at this moment is stored in the holder, so setItemClickListener
        // belongs before the first layout.
        return new ViewHolder(itemBinding.getRoot(), itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        XlinkIpcNameItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.tvContent.setText(mDataList.get(position).getName());
        // Written on every bind, so a recycled view always loses a highlight from its previous
        // row.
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
