/*
 * Feeds a ListView with house entries, showing each house's name and its move-in status as a
 * colored label. The adapter keeps the caller's list by reference. setList swaps in a new list and
 * delData empties the current one in place, and both call notifyDataSetChanged so the list
 * redraws. getView reuses recycled rows through a ViewHolder stored in the view tag.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.user.RecommendHouseListResult;

import java.util.List;

public class AllHouseInfoAdapter extends BaseAdapter {
    private Context context;
    private List<RecommendHouseListResult.Data> list;
    /**
     * The list is kept, not copied, so delData's clear also empties the caller's list. getCount
     * needs it to be non-null.
     */
    public AllHouseInfoAdapter(Context context, List<RecommendHouseListResult.Data> list) {
        this.context=context;
        this.list=list;
    }

    public void setList(List<RecommendHouseListResult.Data> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Clears the shared list object itself rather than replacing it, so the caller sees an empty
     * list too.
     */
    public void delData(){
        list.clear();
        notifyDataSetChanged();

    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
     ViewHolder mHolder;
     View view;
        // A new row caches its two TextViews in a ViewHolder, and a recycled row reads that holder
        // back from its tag, avoiding repeated findViewById calls.
        if (convertView==null){
            mHolder=new ViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.layout_item_house,null);
            mHolder.tv_house=(TextView)view.findViewById(R.id.tv_house);
            mHolder.tv_in=(TextView)view.findViewById(R.id.tv_in);
            view.setTag(mHolder);

        }else{
            view=convertView;
            mHolder=(ViewHolder) view.getTag();
        }
        RecommendHouseListResult.Data data = list.get(position);
        mHolder.tv_house.setText(data.getHouseName());
        mHolder.tv_in.setText(statusToString(data.getStatus()));
        // Only "00" gets the red shape with fixed grey text. Every other code takes the green
        // branch, so "02" shows "未知" on a green label.
        if (data.getStatus().equals("00")){
            mHolder.tv_in.setBackgroundResource(R.drawable.shape_enter_red);
            mHolder.tv_in.setTextColor(Color.parseColor("#FF9CA5B6"));
        }else{
            mHolder.tv_in.setBackgroundResource(R.drawable.shape_enter_green);
            mHolder.tv_in.setTextColor(context.getResources().getColor(2131099786));
        }
        return view;
    }

    class ViewHolder{
        public TextView tv_house;
        public TextView tv_in;
    }
    /**
     * Maps the status code to label text: "00" becomes 未进驻, "01" becomes 已进驻, and anything else
     * becomes 未知.
     */
    private static String statusToString(String status) {
        switch (status) {
            case "00":
                return "未进驻";
            case "01":
                return "已进驻";
            default:
                return "未知";
        }
    }
}
