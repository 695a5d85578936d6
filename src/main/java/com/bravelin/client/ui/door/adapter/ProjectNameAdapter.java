/*
 * List adapter for the project drop-down that shows each project name and highlights one selected
 * row. It keeps the list reference given to setData rather than copying it. selectPosition starts
 * at 0, matching the first project chosen by default. setSelectItem moves the highlight and
 * redraws the rows.
 */
package com.bravelin.client.ui.door.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.door.DoorHomeActivity;

import java.util.List;

public class ProjectNameAdapter extends BaseAdapter {

    private Context context;
    private List<DoorHomeActivity.Status> mData;
    /**
     * Row index drawn in blue; it starts at 0, the row the activity picks first.
     */
    private int selectPosition = 0;

    public ProjectNameAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DoorHomeActivity.Status> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero rows until setData supplies a list.
        return mData == null ? 0 : mData.size();
    }

    public void setSelectItem(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public DoorHomeActivity.Status getItem(int position) {
        // Indexes the stored list directly; callers pass positions already adjusted for header
        // rows.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0, so click handling relies on the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses recycled rows and keeps their looked-up TextView in the tag to avoid repeated
        // view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_name, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_project_name.setText(mData.get(position).projectName);
        // Color is reset on every bind, because a recycled row may still carry the highlight from
        // its previous position.
        if (selectPosition == position) {
            holder.tv_project_name.setTextColor(Color.parseColor("#FF226fff"));
        } else {
            holder.tv_project_name.setTextColor(Color.parseColor("#FF262930"));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_project_name;

        public ViewHolder(View view) {
            tv_project_name = view.findViewById(R.id.tv_project_name);
        }
    }
}
