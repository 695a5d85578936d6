/*
 * Binds one deal record row with its title and creation time, and nests a vertical list of the
 * record's content entries inside it. Each bind builds a fresh LinearLayoutManager and
 * InnerSummaryAdapter for the inner RecyclerView and passes on the status given at construction.
 */
package com.bravelin.client.ui.complain.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.ui.complain.model.ComplainDetailResult;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;

import java.util.List;

public class ProcessItemAdapter extends ComAdapter<ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean> {

    private Context context;
    /**
     * Only handed on to each nested InnerSummaryAdapter.
     */
    private String status;

    public ProcessItemAdapter(Context context, int layoutId, List<ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean> data, String status) {
        super(context, layoutId, data);
        this.context = context;
        this.status = status;
    }

    @Override
    public void conver(ComHolder holder, ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean item) {
        holder.setText(R.id.tv_title, item.getDealTitle());
        holder.setText(R.id.tv_time, item.getCreateDate());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        // A new layout manager and adapter are attached on every bind. setAdapter replaces
        // whatever inner adapter a recycled row held, so entries from the previous item do not
        // remain.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        InnerSummaryAdapter mAdapter = new InnerSummaryAdapter(context, R.layout.complain_inner_summary_item, item.getContentVos(),status);
        recyclerView.setAdapter(mAdapter);
    }

}
