/*
 * Lists handling records, each showing its text, an image strip built by ImageList, and its date.
 * Tapping a row's tv_action opens DisposingActivity with the record's ids, content and image
 * string as extras, under a fixed title and a description from resources.
 */
package com.bravelin.client.ui.complain.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bravelin.client.R;
import com.bravelin.client.ui.complain.DisposingActivity;
import com.bravelin.client.ui.complain.model.DisposeRecordResult;
import com.bravelin.client.ui.complain.view.ImageList;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;

import java.util.List;

public class DisposeRecordAdapter extends ComAdapter<DisposeRecordResult.ResultBean> {

    private Context context;

    public DisposeRecordAdapter(Context context, int layoutId, List<DisposeRecordResult.ResultBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    public void conver(ComHolder holder, DisposeRecordResult.ResultBean bean) {
        holder.setText(R.id.tv_content, bean.getContent());
        ImageList imglist = (ImageList) holder.getView(R.id.img_list);
        imglist.init(bean.getImgUrl(), 5, false, true, 62, 22);
        holder.setText(R.id.tv_date, bean.getCreateDate());
        // The listener is replaced on each bind and captures this row's bean, so a tap opens the
        // record that row shows.
        holder.setOnClickListener(R.id.tv_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DisposingActivity.class);
                // The extras carry the record's complaint, process and content ids together with
                // its text and images, so the next screen starts from this record.
                intent.putExtra("index",0);
                intent.putExtra("complaintId",bean.getComplaintId());
                intent.putExtra("processId",bean.getProcessId());
                intent.putExtra("title","给用户的处理过程");
                intent.putExtra("contentId",bean.getContentId());
                intent.putExtra("content",bean.getContent());
                intent.putExtra("imgUrl",bean.getImgUrl());
                intent.putExtra("desc",context.getString(R.string.text_completa_content));
                context.startActivity(intent);
            }
        });
    }

}
