/*
 * Fills one row for a content entry of a deal record with an optional title, the content text and
 * an image strip. ProcessItemAdapter creates one of these for each deal record to show that
 * record's entries in a nested list.
 */
package com.bravelin.client.ui.complain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bravelin.client.R;
import com.bravelin.client.ui.complain.model.ComplainDetailResult;
import com.bravelin.client.ui.complain.view.ImageList;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;

import java.util.List;

public class InnerSummaryAdapter extends ComAdapter<ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean.ContentVosBean> {

    private String status;
    public InnerSummaryAdapter(Context context, int layoutId, List<ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean.ContentVosBean> data, String status) {
        super(context, layoutId, data);
        this.status = status;
    }

    @Override
    public void conver(ComHolder holder, ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean.ContentVosBean item) {
        // A null or empty title collapses the title view with GONE. Both branches set visibility
        // because rows are recycled.
        if (!TextUtils.isEmpty(item.getTitle())){
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setVisiable(R.id.tv_title,View.VISIBLE);
        }else {
            holder.setVisiable(R.id.tv_title,View.GONE);
        }
        holder.setText(R.id.tv_content, item.getContent());
        // The image list is looked up by a numeric resource id and cast, so the view with that id
        // must be an ImageList or the cast throws.
        ImageList imageList = (ImageList) holder.getView(2131296891);
        imageList.init(item.getImgUrl(),4,false,true,87,28);

    }

}
