/*
 * Shows a list of strings as plain text rows; setDataList replaces the list and refreshes the
 * view.
 */
package com.bravelin.client.ui.patrolrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The report numbers raised for an abnormal patrol position, one row each.
 */
public class PatrolRecordDetailAdapter extends BaseAdapter {
    private Context context;
    private List<String> dataList = new ArrayList<>();

    public PatrolRecordDetailAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<String> dataList) {
        // A null list becomes an empty one, so getCount and getView never meet null. A non-null
        // list is stored as given, so later changes to it show only after notifyDataSetChanged.
        this.dataList = dataList == null ? new ArrayList<String>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; otherwise it builds a bare TextView
        // with default styling.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setText(dataList.get(position));
        return tv;
    }
}
