/*
 * Supplies a list view with one row per customer, each row showing the name and mobile joined by
 * two spaces, plus a select icon that is visible only on the row whose position equals
 * selectIndex. The caller marks a row with setSelectIndex, reads it back with getSelectIndex, and
 * replaces the whole list with setDataList, which also clears the mark. Each of these setters
 * calls notifyDataSetChanged, so the list view redraws its rows.
 */
package com.bravelin.client.ui.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.work.GetCustomerListResult;

import java.util.List;

/**
 * Lists the customers of a house for a report made on their behalf. One row at a time can be
 * selected (selectIndex, -1 for none); the selected row shows the select icon.
 */
public class ReplaceReportAdapter extends BaseAdapter {

    private Context context;
    private List<GetCustomerListResult.CustomerList> dataList;
    /**
     * -1 stands for no selection; positions start at 0, so no row matches it and every icon is
     * hidden.
     */
    private int selectIndex = -1;

    public ReplaceReportAdapter(Context context, List<GetCustomerListResult.CustomerList> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setDataList(List<GetCustomerListResult.CustomerList> dataList) {
        this.dataList = dataList;
        // The old index would point at a different customer, or past the end, in the new list, so
        // it is reset.
        selectIndex = -1;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView have no null check of their own.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when none is recycled, and its ViewHolder is stored in the
        // tag so reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder = new ViewHolder();
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetCustomerListResult.CustomerList model = dataList.get(position);
        holder.tv_content.setText(model.getName() + "  " + model.getMobile());
        // Both branches set the visibility because a recycled row may still show the icon from the
        // position it held before.
        holder.iv_select.setVisibility(position == selectIndex ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_content;
        ImageView iv_select;
    }
}
