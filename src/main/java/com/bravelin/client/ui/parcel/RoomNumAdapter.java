/*
 * Turns a list of house models into rows that show each model's short name, with a select mark
 * only on the row at the stored selection index. The index can be set by position, which redraws
 * the list, or by house code, which does not. Callers read items through getSelectCode, since
 * getItem here returns null and getItemId returns 0.
 */
package com.bravelin.client.ui.parcel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.building.GetHouseResult;

import java.util.List;

public class RoomNumAdapter extends BaseAdapter {

    private Context context;

    private List<GetHouseResult.HouseModel> dataList;

    /**
     * -1 means no selection; any index outside the list simply marks no row.
     */
    private int currentSeelectIndex = -1;

    public RoomNumAdapter(Context context, List<GetHouseResult.HouseModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (dataList != null && dataList.size() >= 1) {
            return dataList.size();
        } else {
            return 0;
        }

    }

    public GetHouseResult.HouseModel getSelectCode(int position) {
        return dataList.get(position);
    }

    /**
     * A null argument keeps the current list; this method does not refresh the view itself.
     */
    public void setNewData(List<GetHouseResult.HouseModel> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
        }
    }

    public void setSelectIndex(int index) {
        this.currentSeelectIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Scans the whole list, so with duplicate codes the last match wins, and when no code matches
     * the previous index stays; the view is not redrawn here.
     */
    public void setSelectIndex(String code) {
        for (int i = 0; i < dataList.size(); i++) {
            if (code.equals(dataList.get(i).getCode())) {
                this.currentSeelectIndex = i;
            }

        }

    }

    public int getSelectIndex() {
        return currentSeelectIndex;
    }

    @Override
    public Object getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_adapter_select_room_listview, null);
            holder = new ViewHolder();
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.iv_rectangle_select = (ImageView) convertView.findViewById(R.id.iv_rectangle_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetHouseResult.HouseModel model = dataList.get(position);
        holder.tv_content.setText(model.getShortName());
        if (currentSeelectIndex == position) {
            holder.iv_select.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so row text stays aligned whether
            // a row is selected or not.
            holder.iv_select.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_content;
        ImageView iv_select;
        ImageView iv_rectangle_select;
    }

}
