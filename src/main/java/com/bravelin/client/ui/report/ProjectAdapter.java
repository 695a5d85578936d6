/*
 * List adapter that shows each SignAreaQuery's region name in an item_order row. It keeps the list
 * reference it is given and reports the list size as its count. Row views are recycled through a
 * ViewHolder stored in the view tag, and chosen items are read back with getSelectCode rather than
 * getItem.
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
import com.bravelin.client.model.work.SignAreaQueryResult;

import java.util.List;

public class ProjectAdapter extends BaseAdapter {

    private Context context;
    private List<SignAreaQueryResult.SignAreaQuery> dataList;


    public ProjectAdapter(Context context, List<SignAreaQueryResult.SignAreaQuery> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (dataList != null && dataList.size() >= 1) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Returns the row's model straight from the list; a null list or a position outside 0..size-1
     * throws.
     */
    public SignAreaQueryResult.SignAreaQuery getSelectCode(int position) {
        return dataList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its views looked up; a recycled row reuses the
        // holder from its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder = new ViewHolder();
            holder.tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SignAreaQueryResult.SignAreaQuery model = dataList.get(position);
        holder.tv_content.setText(model.getRegionName());
        // The selection mark is hidden on every bind, so recycled rows never show it.
        holder.iv_select.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_content;
        ImageView iv_select;

    }

}
