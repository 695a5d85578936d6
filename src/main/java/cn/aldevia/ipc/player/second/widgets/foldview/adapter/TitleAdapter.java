/*
 * RecyclerView adapter that shows each EventType's name in a data-bound row. addDataList replaces
 * the whole list and redraws every row. Each ViewHolder keeps the click listener that was current
 * when it was created and reports its adapter position when tapped.
 */
package cn.aldevia.ipc.player.second.widgets.foldview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;

import cn.aldevia.ipc.player.second.databinding.XlinkIpcTitleItemBinding;
import cn.aldevia.ipc.player.second.model.EventType;

import java.util.ArrayList;
import java.util.List;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<EventType> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener itemClickListener;

    public TitleAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public List<EventType> getDataList() {
        return mDataList;
    }

    /**
     * The list is cleared first, and passing null makes ArrayList.addAll throw.
     */
    public void addDataList(List<EventType> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * This must be set before rows are created, because onCreateViewHolder copies the current
     * listener into each holder and later calls do not reach existing holders.
     */
    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getItemCount() {
        return null == mDataList ? 0 : mDataList.size();
    }
    @Override
    public TitleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XlinkIpcTitleItemBinding binding = DataBindingUtil.inflate(mInflater, R.layout.xlink_ipc_title_item, parent, false);
        return new TitleAdapter.ViewHolder(binding.getRoot(), itemClickListener);
    }
    @Override
    public void onBindViewHolder(TitleAdapter.ViewHolder holder, int position) {
        // getBinding finds the binding because every row is inflated through
        // DataBindingUtil.inflate in onCreateViewHolder.
        XlinkIpcTitleItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.tvContent.setText(mDataList.get(position).getName());

    }
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnRecyclerItemClickListener itemClickListener;
        public ViewHolder(View itemView, OnRecyclerItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (null == itemClickListener) {
                return;
            }
            // getAdapterPosition returns RecyclerView.NO_POSITION while the row's removal is still
            // pending layout.
            itemClickListener.click(v, getAdapterPosition());
        }
    }

}
