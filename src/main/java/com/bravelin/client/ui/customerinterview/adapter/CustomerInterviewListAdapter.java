/*
 * Backs the interview list screen with rows of address, customer name, creation date and a submit
 * button. Pages are appended with addAll and removed with clearAll. The button passes a row's
 * interview code to the OnListCallBack given at construction, which decides what submitting does.
 */
package com.bravelin.client.ui.customerinterview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewListResult;

import java.util.ArrayList;
import java.util.List;

public class CustomerInterviewListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty and is never reassigned; it changes only through addAll and clearAll, so
     * getCount and getItem never see null.
     */
    private List<CustomerInterviewListResult.ResultBean.ResultsBean> dataList = new ArrayList<>();
    private OnListCallBack callBack;

    public CustomerInterviewListAdapter(Context context, OnListCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void addAll(List<CustomerInterviewListResult.ResultBean.ResultsBean> results) {
        dataList.addAll(results);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // Notifies only when something was removed; removeAll with the list itself empties it.
        if (dataList != null && dataList.size() > 0) {
            dataList.removeAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_customer_interview_list, null);
            holder.tv_submit = (TextView) convertView.findViewById(R.id.tv_submit);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_nick_name = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CustomerInterviewListResult.ResultBean.ResultsBean data = (CustomerInterviewListResult.ResultBean.ResultsBean) getItem(position);
        holder.tv_address.setText(data.getCustAdress());
        holder.tv_nick_name.setText(data.getCustName());
        holder.tv_date.setText(data.getCreateDate());
            // Submitted rows ("02") get a grey button with no listener and clicks turned off.
            // Because rows are recycled, this also strips a listener left by an unsubmitted row
            // bound earlier to the same view.
            if ("02".equals(data.getStatus())) {
                holder.tv_submit.setText("已提交");
                holder.tv_submit.setTextColor(Color.parseColor("#C6CDDB"));
                holder.tv_submit.setBackgroundResource(R.drawable.login_invalid);
                holder.tv_submit.setOnClickListener(null);
                holder.tv_submit.setClickable(false);
            } else {
                holder.tv_submit.setText("提交");
                holder.tv_submit.setBackgroundResource(R.drawable.fragment_device_bg);
                holder.tv_submit.setTextColor(Color.parseColor("#FFFFFF"));
                // Setting a listener makes the view clickable again, undoing setClickable(false)
                // from a submitted row this view showed before.
                holder.tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // data is captured at each bind, so the callback gets this row's code even
                        // after the view is reused for another row.
                        callBack.onSubmitClick(data.getInterviewCode());
                    }
                });
            }

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_submit;
        public TextView tv_address;
        public TextView tv_nick_name;
        public TextView tv_date;
    }

    /**
     * Implemented by CustomerInterviewListActivity, which asks for confirmation before sending the
     * submit request.
     */
    public interface OnListCallBack {
        void onSubmitClick(String interviewCode);
    }

}
