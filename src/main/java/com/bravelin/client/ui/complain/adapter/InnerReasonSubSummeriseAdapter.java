/*
 * Renders each content entry of a sub-task record as a title, its text and an image strip, with
 * the description line always hidden.
 */
package com.bravelin.client.ui.complain.adapter;

import android.content.Context;
import android.view.View;

import com.bravelin.client.R;
import com.bravelin.client.ui.complain.model.SubTaskRecordResult;
import com.bravelin.client.ui.complain.view.ImageList;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;

import java.util.List;

public class InnerReasonSubSummeriseAdapter extends ComAdapter<SubTaskRecordResult.ResultBean.ContentVosBean> {

    private Context context;

    public InnerReasonSubSummeriseAdapter(Context context, int layoutId, List<SubTaskRecordResult.ResultBean.ContentVosBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    public void conver(ComHolder holder, SubTaskRecordResult.ResultBean.ContentVosBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_content, bean.getContent());
        // All three visibilities are set on every bind, so a recycled row always shows the same
        // layout whatever it showed before.
        holder.setVisiable(R.id.tv_desc, View.GONE);
        holder.setVisiable(R.id.imglist, View.VISIBLE);
        holder.setVisiable(R.id.tv_content, View.VISIBLE);
        ((ImageList) holder.getView(R.id.imglist)).init(bean.getImgUrl(),5,false,true,30,20);
    }

}
