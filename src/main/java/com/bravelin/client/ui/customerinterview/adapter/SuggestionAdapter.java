/*
 * Shows each string of the list passed in as a single text row, reusing inflated rows through the
 * holder. The list is kept by reference, so changes the caller makes show after
 * notifyDataSetChanged. A null list gives no rows.
 */
package com.bravelin.client.ui.customerinterview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;

import java.util.List;

public class SuggestionAdapter extends BaseAdapter {

    private Context context;
    private List<String> dataList;

    public SuggestionAdapter(Context context, List<String> data) {
        this.context = context;
        this.dataList = data;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Reads the list directly, without the null check that getCount makes.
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
                    R.layout.item_customer_interview_suggestion, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each row's text is reset on every bind, so a recycled row never keeps another row's
        // text.
        holder.tv_content.setText(dataList.get(position));
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_content;
    }

}
