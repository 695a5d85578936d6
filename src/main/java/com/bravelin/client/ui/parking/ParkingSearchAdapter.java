/*
 * Binds vehicle search results to list rows that show the plate, the park name and a locked label.
 * Rows are recycled through ViewHolder objects stored in each view's tag, so the three TextViews
 * are looked up only when a row is first inflated. getCount and getItem allow a null list, and
 * getView is only reached when the count is above zero.
 */
package com.bravelin.client.ui.parking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.parking.ParkingSearchResult;

import java.util.List;

public class ParkingSearchAdapter extends BaseAdapter {
    private Context context;
    private List<ParkingSearchResult.ParkingSearchModel> dataList;

    public ParkingSearchAdapter(Context context, List<ParkingSearchResult.ParkingSearchModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder attached. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.itm_car_search, null);

            holder.tv_car_no = (TextView) convertView.findViewById(R.id.tv_car_no);
            holder.tv_car_state = (TextView) convertView.findViewById(R.id.tv_car_state);
            holder.tv_car_content = (TextView) convertView.findViewById(R.id.tv_car_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ParkingSearchResult.ParkingSearchModel searchModel = dataList.get(position);
        holder.tv_car_no.setText(searchModel.getPlateNo());
        // Only a lock flag of exactly "1" shows the label. The else branch must hide it again
        // because a recycled row may still show it from an earlier item.
        if("1".equals(searchModel.getLockFlag())){
            holder.tv_car_state.setVisibility(View.VISIBLE);
        }else{
            holder.tv_car_state.setVisibility(View.GONE);
        }
        holder.tv_car_content.setText(searchModel.getParkName());

        return convertView;
    }

    class ViewHolder {
        /**
         * 车牌号
         */
        TextView tv_car_no;

        /**
         * 已锁定
         */
        TextView tv_car_state;

        /**
         * 停车场名称
         */
        TextView tv_car_content;
    }
}
