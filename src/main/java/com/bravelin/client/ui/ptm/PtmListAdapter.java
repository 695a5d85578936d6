/*
 * Binds a list of PtmData records to rows of a list view, with one inflated row layout per record.
 * The adapter holds the list it is given by reference, and setDataList swaps in a new one and asks
 * the view to redraw. getView reuses recycled rows through a ViewHolder stored in the row's tag.
 * It fills each row from the record's title, time, address, state text and abbreviation, and shows
 * an error icon for state -1. getWorkId and getItemObj let callers read the record behind a row.
 */
package com.bravelin.client.ui.ptm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.ptm.db.PtmData;

import java.util.List;

public class PtmListAdapter extends BaseAdapter {
    private Context context;
    private List<PtmData> dataList;

    public PtmListAdapter(Context ctx, List<PtmData> list) {
        this.context = ctx;
        this.dataList = list;
    }

    public void setDataList(List<PtmData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows, so the view can be bound before
        // any data arrives.
        if (dataList == null || dataList.size() < 1) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Indexes straight into the list, so the position must already exclude header rows and be
     * below getCount.
     */
    public String getWorkId(int position){
        return dataList.get(position).getWorkOrderId();
    }

    public PtmData getItemObj(int position){
        return dataList.get(position);
    }

    /**
     * Caches the child views of one row so that recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView tv_content_name;
        TextView tv_content_source;
        TextView tv_content_addr;
        TextView tv_content_time;
        TextView iv_select_image;
        ImageView iv_notice_error;
        LinearLayout ll_work_num;
        TextView tv_work_num;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_one_content_three_list, null);
            holder = new ViewHolder();
            holder.tv_content_name = convertView.findViewById(R.id.tv_content_name);
            holder.tv_content_source = convertView.findViewById(R.id.tv_content_source);
            holder.tv_content_addr = convertView.findViewById(R.id.tv_content_addr);
            holder.tv_content_time = convertView.findViewById(R.id.tv_content_time);
            holder.iv_select_image = convertView.findViewById(R.id.iv_select_image);
            holder.iv_notice_error = convertView.findViewById(R.id.iv_notice_error);
            holder.ll_work_num = convertView.findViewById(R.id.ll_work_num);
            holder.tv_work_num = convertView.findViewById(R.id.tv_work_num);
            // The holder travels with the row view, so the else branch can recover it when the
            // list hands the view back for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PtmData ptmData = dataList.get(position);
        holder.tv_content_name.setText(ptmData.getTitle());
        holder.tv_content_time.setText(ptmData.getCtime());
        holder.tv_content_addr.setText("地址：" + dataList.get(position).getAddress());
        holder.tv_content_source.setText("来源：PTM");
        holder.iv_select_image.setText(ptmData.getStateStr());
        // Both branches set visibility because a recycled row may still carry the icon state of
        // the record it showed before.
        if (ptmData.getState() == -1) {
            holder.iv_notice_error.setVisibility(View.VISIBLE);
        } else {
            holder.iv_notice_error.setVisibility(View.GONE);
        }


        // An empty or null abbreviation hides the whole work-number block. Otherwise the block is
        // shown and filled, which also resets whatever a reused row held.
        if (TextUtils.isEmpty(dataList.get(position).getAbbreviation()) ){
            holder.ll_work_num.setVisibility(View.GONE);
        } else {
            holder.ll_work_num.setVisibility(View.VISIBLE);
            holder.tv_work_num.setText(dataList.get(position).getAbbreviation());
        }


        return convertView;
    }
}
