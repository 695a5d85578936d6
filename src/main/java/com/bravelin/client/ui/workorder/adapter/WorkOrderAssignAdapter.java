/*
 * Binds skill users into list rows that show name, mobile, avatar and a dealing-status label. Each
 * row layout is inflated once and then reused through the ViewHolder kept in its tag. setDataList
 * swaps the backing list and triggers a redraw, and getCount treats a null or empty list as zero
 * rows. The type given to the constructor is fixed for the adapter's lifetime and decides the
 * label. Type 3 shows it on every row with a fixed resting text. Any other type shows it only for
 * users whose dealing status is "01".
 */
package com.bravelin.client.ui.workorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.work.WorkOrderSkillUserListResult;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.view.CustomRoundAngleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WorkOrderAssignAdapter extends BaseAdapter {

    private Context context;
    private List<WorkOrderSkillUserListResult.WorkOrderSkillUserList> dataList;
    /**
     * This is Universal Image Loader's process-wide singleton, and the library must be initialised
     * with a configuration before displayImage is called.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private int type;

    public WorkOrderAssignAdapter(Context context,List<WorkOrderSkillUserListResult.WorkOrderSkillUserList> dataList,int type) {
        this.type = type;
        this.context = context;
        this.dataList = dataList;
        // Images are cached in memory and on disk, and EXIF orientation is honoured. The default
        // head icon appears both while loading and when loading fails.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.head_default_ico)
                .showImageOnFail(R.drawable.head_default_ico)
                .build();

    }

    /**
     * Replaces the list reference without copying, then notifies the widget so getCount and
     * getView read the new list.
     */
    public void setDataList(List<WorkOrderSkillUserListResult.WorkOrderSkillUserList> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the widget never asks getView for a row of a missing
        // list.
        if (dataList == null || dataList.size() < 1)
            return 0;
        else
            return dataList.size();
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
        final ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_task_assign, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_mission_item_name = (TextView) convertView
                    .findViewById(R.id.iv_mission_item_name);
            viewHolder.iv_mission_item_phone = (TextView) convertView
                    .findViewById(R.id.iv_mission_item_phone);
            viewHolder.tv_dealing_status = (TextView) convertView
                    .findViewById(R.id.tv_dealing_status);
            viewHolder.iv_mission_item_image = (CustomRoundAngleImageView) convertView
                    .findViewById(R.id.iv_mission_item_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WorkOrderSkillUserListResult.WorkOrderSkillUserList task = dataList.get(position);

        viewHolder.iv_mission_item_name.setText(task.getName());
        viewHolder.iv_mission_item_phone.setText(task.getMobile());
        // The stored URL is normalised through SystemConfig.fixImgUrl before loading, and the
        // placeholder option covers the time a recycled row waits for the new picture.
        imageLoader.displayImage(SystemConfig.fixImgUrl(task.getImageUrl()), viewHolder.iv_mission_item_image,
                options);
        //休息中
        if (type == 3) {
            viewHolder.tv_dealing_status.setVisibility(View.VISIBLE);
            viewHolder.tv_dealing_status.setText("休息中");
        } else {
            // Visibility is set on both branches, so a recycled row never keeps the label state of
            // a previous user. getDealingStatus must be non-null here because equals is called on
            // it.
            viewHolder.tv_dealing_status.setVisibility(task.getDealingStatus().equals("01") ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView iv_mission_item_name;
        TextView iv_mission_item_phone;
        CustomRoundAngleImageView iv_mission_item_image;
        TextView tv_dealing_status;
    }

}
