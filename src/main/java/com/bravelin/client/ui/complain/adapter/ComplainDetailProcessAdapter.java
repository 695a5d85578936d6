/*
 * Renders each step of a complaint's process list as a timeline row. The row at position 0 gets
 * the highlight colour and marker, and the last row drops its bottom connector. The status code
 * picks the rest. "01", "02", "08" and "09" show a status icon, while every other status shows the
 * handler's round avatar, which dials their phone on tap. "06" adds a rating block, "07" the close
 * reason, and "04" or "05" a nested list of deal records shown by ProcessItemAdapter.
 */
package com.bravelin.client.ui.complain.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bravelin.client.R;
import com.bravelin.client.ui.complain.model.ComplainDetailResult;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.CircleImageView;
import com.bravelin.client.view.RatingBarView;

import java.util.List;

public class ComplainDetailProcessAdapter extends ComAdapter<ComplainDetailResult.ResultBean.ProcessListBean> {


    /**
     * Kept for resource lookups, Glide loads and starting the dialer from a row.
     */
    private  Context context;

    public ComplainDetailProcessAdapter(Context context, int layoutId, List<ComplainDetailResult.ResultBean.ProcessListBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    public void conver(ComHolder holder, ComplainDetailResult.ResultBean.ProcessListBean bean) {
        // The first row's title is blue (0xff226fff) and every other row's is grey (0xff6b6f7e).
        holder.setTextColor(R.id.tv_title, holder.getAdapterPosition() == 0 ? 0xff226fff : 0xff6b6f7e);
        // Example: with three steps, only the row at position 2 hides view_bottom, so the
        // connecting line ends at the last step.
        holder.setVisiable(R.id.view_bottom, holder.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        holder.setVisiable(R.id.tv_desc, TextUtils.isEmpty(bean.getProcessContent()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_desc, bean.getProcessContent());
        holder.setText(R.id.tv_title, bean.getStatusName());
        holder.setText(R.id.tv_date, bean.getCreateDate());
        String status = bean.getStatus();
        // Each branch sets the visibility of every view it touches, because rows are recycled and
        // would otherwise keep the previous step's state.
        if (status.equals("01") || status.equals("02") || status.equals("08")|| status.equals("09")) {
            holder.setVisiable(R.id.iv_status, View.VISIBLE);
            holder.setVisiable(R.id.img_head, View.GONE);
            holder.setVisiable(R.id.tv_manageName, View.GONE);
            // The marker follows position as well: ic_mark3 on the first row and ic_round on the
            // others.
            holder.setImageView(R.id.iv_status, holder.getAdapterPosition() == 0 ? R.drawable.ic_mark3 : R.drawable.ic_round);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.img_person2);
            RequestOptions options = new RequestOptions()
                    .placeholder(drawable);
            // The avatar is cropped to a circle, and img_person2 is shown while it loads.
            Glide.with(context).load(StringUtil.checkUrlProfix(bean.getDealPicture())).apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(options).into((CircleImageView) holder.getView(R.id.img_head));
            holder.setVisiable(R.id.img_head, View.VISIBLE);
            holder.setVisiable(R.id.tv_manageName, View.VISIBLE);
            // This second call wins, so tv_manageName ends up hidden in this branch as well.
            holder.setVisiable(R.id.tv_manageName, View.GONE);
            holder.setVisiable(R.id.iv_status, View.GONE);
            // The listener is replaced on each bind and captures this row's bean, so a tap dials
            // the handler of the step shown.
            holder.setOnClickListener(R.id.img_head, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getDealPhone()));
                    context.startActivity(intent);
                }
            });

        }
        if (status.equals("06")) {
            holder.setVisiable(R.id.ll_evaluate, View.VISIBLE);
            // The score text is parsed into the bar's mark. Without an evaluation the bar is reset
            // to 0 and the text cleared, so a recycled row shows no old rating.
            if (bean.getComplaintEvaluate() != null) {
                ((RatingBarView) holder.getView(R.id.ratingbar)).setMark(Float.parseFloat(bean.getComplaintEvaluate().getScore()));
                holder.setText(R.id.tv_evaluate,bean.getComplaintEvaluate().getContent());
            } else {
                ((RatingBarView) holder.getView(R.id.ratingbar)).setMark(0f);
                holder.setText(R.id.tv_evaluate, "");
            }
        } else {
            holder.setVisiable(R.id.ll_evaluate, View.GONE);
        }

        if (status.equals("07")) {
            holder.setVisiable(R.id.tv_complain_close, View.VISIBLE);
            holder.setText(R.id.tv_complain_close,bean.getCloseReason());
        } else {
            holder.setVisiable(R.id.tv_complain_close, View.GONE);
        }
        if (status.equals("04") || status.equals("05")) {
            holder.setVisiable(R.id.rv_items,View.VISIBLE);
            RecyclerView rvItems = (RecyclerView) holder.getView(R.id.rv_items);
            // A fresh layout manager and adapter are set on every bind, with this step's deal
            // records and its status passed through.
            rvItems.setLayoutManager(new LinearLayoutManager(context));
            rvItems.setAdapter(new ProcessItemAdapter(context,R.layout.item_process_items,bean.getDealRecords(),status));
        }else{
            holder.setVisiable(R.id.rv_items,View.GONE);
        }

    }

}
