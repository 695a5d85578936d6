/*
 * Binds each inner reply reason into a list row and reports row taps to a listener. The item's
 * state picks between two row layouts: state 1 shows the image strip and the content text and
 * hides the description, while any other state shows only the description. The listener lives in a
 * field set through setListenner and is read when a tap happens, so rows bound before registration
 * still report to it.
 */
package com.bravelin.client.ui.complain.adapter;

import android.content.Context;
import android.view.View;

import com.bravelin.client.R;
import com.bravelin.client.ui.complain.model.InnerReplyResult;
import com.bravelin.client.ui.complain.view.ImageList;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;

import java.util.List;

public class InnerReasonSummeriseAdapter extends ComAdapter<InnerReplyResult.ResultBean> {

    /**
     * Null until setListenner is called; taps are ignored while it is null.
     */
    private SelectInterface selectInterface;
    private Context context;
    public InnerReasonSummeriseAdapter(Context context, int layoutId, List<InnerReplyResult.ResultBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    public void conver(final ComHolder holder, InnerReplyResult.ResultBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDesc());
        holder.setText(R.id.tv_content, item.getContent());
        // Both branches set all three views, because a recycled row may still carry the visibility
        // left by an item in the other state.
        if (item.getState() == 1){
            holder.setVisiable(R.id.tv_desc,View.GONE);
            holder.setVisiable(R.id.image_list,View.VISIBLE);
            holder.setVisiable(R.id.tv_content,View.VISIBLE);
            // Images are loaded only for state 1 rows, so rows in the other state never touch the
            // image list.
            ImageList imageList = (ImageList) holder.getView(R.id.image_list);
            imageList.init(item.getImgUrl(),5,false,true,30,20);
        }else {
            holder.setVisiable(R.id.tv_desc,View.VISIBLE);
            holder.setVisiable(R.id.image_list,View.GONE);
            holder.setVisiable(R.id.tv_content,View.GONE);
        }
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectInterface != null){
                    // The position is read when the tap happens, not when the row is bound, so it
                    // stays correct after items move.
                    selectInterface.onSelect(holder.getAdapterPosition());
                }
            }
        });

    }
    public void setListenner(SelectInterface listenner) {
        this.selectInterface = listenner;
    }

    public interface SelectInterface {
        void onSelect(int position);
    }

}
