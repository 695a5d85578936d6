/*
 * Shows FunctionModel entries in a RecyclerView, each row with the entry's name and its drawable
 * as the icon background, and forwards row taps to one registered listener along with the tapped
 * position and entry. The data and the listener are both supplied by setters after construction.
 */
package com.bravelin.client.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.ui.main.model.FunctionModel;

import java.util.List;

public class WorkMessageAdapter extends RecyclerView.Adapter<WorkMessageAdapter.ViewHolder> {
    private List<FunctionModel> items;
    private Context mContext;

    public WorkMessageAdapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * Does not notify, so the caller must refresh the adapter after replacing the list.
     */
    public void setDataList(List<FunctionModel> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_work_massage, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_function_name.setText(items.get(position).getName());
        holder.iv_function_icon.setBackgroundResource(items.get(position).getDrawableImg());
        // Each bind replaces the row's click listener, and that listener reads the position when
        // tapped rather than keeping the bound one.
        itemOnClick(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setDataList is called.
        return items != null ? items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_function_name;
        RelativeLayout rl_itme;
        ImageView iv_function_icon;

        public ViewHolder(View view) {
            super(view);
            tv_function_name = view.findViewById(R.id.tv_function_name);
            iv_function_icon = view.findViewById(R.id.iv_function_icon);
            rl_itme = view.findViewById(R.id.rl_itme);
        }
    }

    /**
     * Must be set through setmOnRecyclerViewItemListener before the first tap, since the click
     * handler calls it without a null check.
     */
    private WorkMessageAdapter.MOnRecyclerViewItemListener mOnRecyclerViewItemListener;

    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition gives the row's current place in the laid-out list, which then
                // indexes items to pick the entry passed on.
                int position = holder.getLayoutPosition();

                mOnRecyclerViewItemListener.onItemClickListener(holder.itemView,
                        position, items.get(position));
            }
        });
    }

    public interface MOnRecyclerViewItemListener {


        public void onItemClickListener(View view,
                                        int postion, FunctionModel main);

    }

    public void setmOnRecyclerViewItemListener(MOnRecyclerViewItemListener listener) {
        mOnRecyclerViewItemListener = listener;
    }

}
