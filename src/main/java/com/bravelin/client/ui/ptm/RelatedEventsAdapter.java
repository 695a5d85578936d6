/*
 * Shows a work order's steps as rows, each with the step description and a selected or unselected
 * icon chosen from the step's isSelected flag. Rows reuse views through a ViewHolder stored in the
 * view's tag, and setData swaps the list and redraws.
 */
package com.bravelin.client.ui.ptm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.ptm.db.PtmStepData;

import java.util.List;

public class RelatedEventsAdapter extends BaseAdapter {

    private Context context;
    private List<PtmStepData> list;

    public RelatedEventsAdapter(Context context, List<PtmStepData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        if (list != null && list.size() > 0)
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public void setData(List<PtmStepData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, since steps here have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A new row is inflated only when there is no view to reuse, and its child views are
        // cached in the tag so recycled rows skip the lookups.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_multiselect, null);
            mHolder.tv_multiselect_title = (TextView) convertView.findViewById(R.id.tv_multiselect_title);
            mHolder.cb_events = (ImageView) convertView.findViewById(R.id.cb_events);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        PtmStepData data = list.get(position);
        // Concatenating with "" turns a null description into the text "null" instead of passing
        // null to setText.
        mHolder.tv_multiselect_title.setText(data.getDescription() + "");
        // Only the value 1 shows as selected; any other value shows the unselected icon.
        if (data.getIsSelected() == 1) {
            mHolder.cb_events.setImageResource(R.mipmap.ic_selected);
        } else {
            mHolder.cb_events.setImageResource(R.mipmap.ic_unselected);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_multiselect_title;
        ImageView cb_events;
    }
}
