/*
 * Shows interview statistics items as rows of customer address plus a status tag. setData replaces
 * the held list with the caller's own list, and addData appends to whichever list is held, so
 * appends after setData land in the caller's list. clearData empties it, and each of these calls
 * redraws the view.
 */
package com.bravelin.client.ui.customerinterview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.customerinterview.model.CustomerInterViewStatisticsResult;

import java.util.ArrayList;
import java.util.List;

public class CustomerInterviewHomeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so addData and clearData work before any setData call.
     */
    private List<CustomerInterViewStatisticsResult.ResultBean.InterviewInfoListBean.ResultsBean> dataList = new ArrayList<>();

    public CustomerInterviewHomeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CustomerInterViewStatisticsResult.ResultBean.InterviewInfoListBean.ResultsBean> data, String type) {
        this.dataList = data;
        notifyDataSetChanged();

    }

    public void addData(List<CustomerInterViewStatisticsResult.ResultBean.InterviewInfoListBean.ResultsBean> data) {
        this.dataList.addAll(data);
        notifyDataSetChanged();

    }

    public void clearData() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to setData shows as zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null rather than reading when no list is held.
        return dataList != null ? dataList.get(i) : null;
    }

    /**
     * Returns the same item as getItem, but typed and without the null check.
     */
    public CustomerInterViewStatisticsResult.ResultBean.InterviewInfoListBean.ResultsBean getCustomer(int i){
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_customer_interview_home, null);
            holder.tv_project = (TextView) convertView.findViewById(R.id.tv_project);
            holder.iv_tag = (ImageView) convertView.findViewById(R.id.iv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_project.setText(dataList.get(position).getCustAdress());
        // Status "00" shows the tag_weikaishi image, and any other status shows tag_yijieshu.
        holder.iv_tag.setImageResource(dataList.get(position).getStatus().equals("00") ? R.drawable.tag_weikaishi : R.drawable.tag_yijieshu);
        return convertView;
    }


    class ViewHolder {
        TextView tv_project;
        ImageView iv_tag;
    }
}
