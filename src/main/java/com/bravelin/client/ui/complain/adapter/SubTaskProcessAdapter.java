/*
 * Binds each complaint sub task into a row that says who handed the task to whom and whether it is
 * still being handled or is done. Status "01" or "02" counts as in progress and hides the
 * completion area. Any other status, null included, shows the completion time and wires the
 * tv_view button to the registered listener with the row's position.
 */
package com.bravelin.client.ui.complain.adapter;

import android.content.Context;
import android.view.View;

import com.bravelin.client.R;
import com.bravelin.client.ui.complain.model.ComplainDetailResult;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;

import java.util.List;

public class SubTaskProcessAdapter extends ComAdapter<ComplainDetailResult.ResultBean.SubTaskListBean> {
    private Context context;
    /**
     * Set through setOnListener; tv_view taps do nothing while it is null.
     */
    ClickListener listener;
    public SubTaskProcessAdapter(Context context, int layoutId, List<ComplainDetailResult.ResultBean.SubTaskListBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    public void conver(final ComHolder holder, ComplainDetailResult.ResultBean.SubTaskListBean item) {

        // The literals are compared first, so a null status does not throw and falls into the
        // completed branch.
        if ("02".equals(item.getStatus()) || "01".equals(item.getStatus())){
            holder.setVisiable(R.id.rl_complete,View.GONE);
            holder.setText(R.id.tv_title, item.getDispatchUserName() + "生成处理任务给" + item.getDealUserName() + "处理中");
        }else {
            holder.setVisiable(R.id.rl_complete,View.VISIBLE);
            // For example, a completion time of "10:30" shows as "完成于10:30".
            holder.setText(R.id.tv_time, "完成于" + item.getCompleteTime());
            holder.setText(R.id.tv_title, item.getDispatchUserName() + "生成处理任务给" + item.getDealUserName() + "处理完成");
            holder.setOnClickListener(R.id.tv_view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // The position is read at tap time, so the index matches the row's current
                        // place in the list.
                        listener.onClick(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setOnListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onClick(int position);
    }
}
