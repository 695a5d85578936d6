/*
 * Turns a list of houses into one-line text rows using the platform's simple_list_item_1 layout,
 * whose root is a single TextView, which is why getView casts the row to TextView. The constructor
 * swaps a null list for an empty one, so the count, item and view methods need no null check.
 */
package com.bravelin.client.ui.rongyunwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.ui.rongyunwork.model.GhomeUserDetailResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The houses of a resident on GhomeUserDetailActivity, one line each: project and house.
 */
public class HouseAdapter extends BaseAdapter {
    private final Context context;
    private final List<GhomeUserDetailResult.HouseBean> houses;

    public HouseAdapter(Context context, List<GhomeUserDetailResult.HouseBean> houses) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it show up once the list
        // view redraws.
        this.houses = houses == null ? new ArrayList<>() : houses;
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // A null project name drops the name and its trailing space, and a null house name adds
        // nothing: project "A" with house null gives "A ", and both null give an empty row.
        GhomeUserDetailResult.HouseBean house = houses.get(position);
        ((TextView) convertView).setText((house.getProjectName() == null ? "" : house.getProjectName() + " ")
                + (house.getHouseName() == null ? "" : house.getHouseName()));
        return convertView;
    }
}
