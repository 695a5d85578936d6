/*
 * Feeds a ListView with CommunityModel rows, each shown by its toString, plus a status label.
 * setSelectIndex records a selected position and redraws, and getSelectObj returns the model at
 * that position, but getView does not read the selection. The label's original background, text
 * and colors are captured when a row is inflated. Recycled rows get them back, so only the current
 * position decides the label's look.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.common.CommunityModel;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {
    private Context context;
    private List<CommunityModel> dataList;
    /**
     * -1 means nothing is selected. Until setSelectIndex sets a valid position, getSelectObj calls
     * dataList.get(-1), which throws IndexOutOfBoundsException.
     */
    private int selectIndex = -1;



    public CommunityAdapter(Context context, List<CommunityModel> list) {
        this.context=context;
        this.dataList=list;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows.
        if (dataList == null || dataList.size() < 1) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so callers reach the data
        // through getSelectObj or by position.
        return null;
    }

    public void setSelectIndex(int position){
        this.selectIndex = position;
        notifyDataSetChanged();
    }
    public CommunityModel getSelectObj() {
        return dataList.get(selectIndex);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
     ViewHolder mHolder;
     if (convertView==null){
         convertView= LayoutInflater.from(context).inflate(R.layout.layout_item_community,null);
         mHolder=new ViewHolder();
         mHolder.tv_content_name=(TextView)convertView.findViewById(R.id.tv_content_name);
         mHolder.tv_content_source=(TextView)convertView.findViewById(R.id.tv_content_source);
         mHolder.tv_content_time=(TextView)convertView.findViewById(R.id.tv_content_time);
         mHolder.iv_select_image=(TextView)convertView.findViewById(R.id.iv_select_image);
         // The defaults come from the freshly inflated label, before any row has restyled it.
         mHolder.defaultBackground=mHolder.iv_select_image.getBackground();
         mHolder.defaultText=mHolder.iv_select_image.getText();
         mHolder.defaultTextColors=mHolder.iv_select_image.getTextColors();
         convertView.setTag(mHolder);
     }else{
         mHolder=(ViewHolder)convertView.getTag();
     }
        mHolder.tv_content_name.setText(dataList.get(position).toString());
        mHolder.iv_select_image.setVisibility(View.VISIBLE);
        // Only position 3 shows 已完成 with the done shape. If that view is recycled for position 5,
        // the else branch restores the saved defaults; otherwise the row would keep the done
        // style.
        if (3==position){
            mHolder.iv_select_image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_round_done));
            mHolder.iv_select_image.setText("已完成");
            mHolder.iv_select_image.setTextColor(context.getResources().getColor(2131099882));
        } else {
            mHolder.iv_select_image.setBackgroundDrawable(mHolder.defaultBackground);
            mHolder.iv_select_image.setText(mHolder.defaultText);
            mHolder.iv_select_image.setTextColor(mHolder.defaultTextColors);
        }
        return convertView;
    }
    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder{
        TextView tv_content_name;
        TextView tv_content_time;
        TextView tv_content_source;
        TextView iv_select_image;
        Drawable defaultBackground;
        CharSequence defaultText;
        ColorStateList defaultTextColors;
    }
}
