/*
 * Binds visitor reservation records to list rows for VisitorRecordActivity. The adapter keeps a
 * reference to the caller's list rather than a copy, and the activity calls notifyDataSetChanged
 * after changing that list. Rows are recycled through a ViewHolder stored as the view tag. Each
 * row shows the visit date, plate number and house name, with a background chosen by status.
 */
package com.bravelin.client.ui.parking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.parking.GetFindReserveInfosResult;
import com.bravelin.client.util.TimeUtil;

import java.util.List;

public class VisitorRecordAdapter extends BaseAdapter {

    private Context context;
    private List<GetFindReserveInfosResult.FindReserveInfos> dataList;

    public VisitorRecordAdapter(Context context, List<GetFindReserveInfosResult.FindReserveInfos> list) {
        this.context = context;
        this.dataList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so callers read records from their own lists
        // by position, as VisitorRecordActivity does.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_visitor_week_layout, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
            holder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetFindReserveInfosResult.FindReserveInfos findReserveInfos = dataList.get(position);

        // 更换背景
        if ("1".equals(findReserveInfos.getStatus()) || "2".equals(findReserveInfos.getStatus())) {
            // A status of "1" or "2" selects the send-order background. Any other status,
            // including null, gets the return-order background, because the literals are the
            // receivers of equals.
            holder.tv_time.setBackground(context.getResources().getDrawable(R.drawable.shape_home_send_order_bg_sel_8dp));
        } else {
            holder.tv_time.setBackground(context.getResources().getDrawable(R.drawable.shape_home_return_order_bg_sel_8dp));
        }
        holder.tv_time.setText(TimeUtil.getMonthAndDay2(findReserveInfos.getVisitDate()));
        holder.tv_car.setText(findReserveInfos.getPlateNo());
        holder.tv_addr.setText(findReserveInfos.getHouseName());

        return convertView;
    }

    /**
     * Caches the three text views so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tv_time, tv_car, tv_addr;
    }
}
