/*
 * Shows a list of NodeIndex entries in a RecyclerView, each cell holding an icon loaded by Glide
 * and a name. addDataList swaps the whole backing list and triggers a full redraw.
 * onCreateViewHolder inflates the cell through data binding and gives the holder whichever click
 * listener is set at that moment, and onBindViewHolder recovers that binding from the item view to
 * fill it. Holders keep the listener they were built with, so setItemClickListener must be called
 * before cells are first created if it is to reach them.
 */
package cn.aldevia.moudle.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.moudle.index.R;
import cn.aldevia.moudle.index.databinding.XlinkModuleitemIndexBinding;
import cn.aldevia.moudle.index.entity.NodeIndex;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class IndexItemAdapter extends RecyclerView.Adapter<IndexItemAdapter.ViewHolder> {
    private Context context;
    private List<NodeIndex> mDataList = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnRecyclerItemClickListener itemClickListener;


    /**
     * Returns the live backing list, so edits made through it are not reported to the RecyclerView
     * until a notify call.
     */
    public List<NodeIndex> getDataList() {
        return mDataList;
    }

    /**
     * Replaces rather than appends: the old items are cleared first, and an empty argument leaves
     * the list empty.
     */
    public void addDataList(List<NodeIndex> nodeList) {
        mDataList.clear();
        mDataList.addAll(nodeList);
        this.notifyDataSetChanged();
    }


    public IndexItemAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    @Override
    public cn.aldevia.moudle.index.adapter.IndexItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        XlinkModuleitemIndexBinding binding = DataBindingUtil.inflate(mInflater, R.layout.xlink_moduleitem_index, parent, false);
        return new ViewHolder(binding.getRoot(), itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The binding can be looked up from the item view only because onCreateViewHolder inflated
        // it with DataBindingUtil.
        XlinkModuleitemIndexBinding binding = DataBindingUtil.getBinding(holder.itemView);

        NodeIndex item = mDataList.get(position);
        binding.tvIcon.setText(item.getName());
        // The colour filter stays on the ImageView, so the loaded icon and the error drawable are
        // both tinted with the theme colour.
        binding.ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.xlink_theme_color));
        Glide.with(context).load(item.getIcon())
                .placeholder(R.color.xlink_theme_color)
                .error(R.mipmap.xlink_mini_icon_device)
                .fitCenter()
                .into(binding.ivIcon);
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
            if (itemClickListener == null) {
                return;
            }
            // getAdapterPosition can return -1 (RecyclerView.NO_POSITION) while the list is being
            // updated, and that value is passed on unchanged.
            itemClickListener.click(v, getAdapterPosition());
        }
    }
}
