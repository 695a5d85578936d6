/*
 * Renders one row per house log entry, showing its content and a line with the recorder and the
 * creation date. It reads the same list object the activity holds, so entries the activity appends
 * show up after notifyDataSetChanged.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.underunityhouseview.UnderHouseLogResult;

import java.util.List;

public class UnderHouseLogAdapter extends BaseAdapter {

    private Context context;
    private List<UnderHouseLogResult.UnderHouseLogInfo> list;

    public UnderHouseLogAdapter(Context context, List<UnderHouseLogResult.UnderHouseLogInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Neither getItem nor getItemId gives data; the activity reads entries from its own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_under_house_log, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(list.get(position).getContent());
        // Produces, for example, "记录人：" followed by the user name, three spaces and the create
        // date.
        holder.tv_date.setText("记录人：" + list.get(position).getUserName() + "   " + list.get(position)
                .getCreateDate());
        // The divider is hidden only under the last row; rows are recycled, so it is set on every
        // bind.
        if (position == list.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {

        public TextView tv_title;
        public TextView tv_date;
        public View line;

        public ViewHolder(View convertView) {
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            line = convertView.findViewById(R.id.v_line);
        }
    }
}
