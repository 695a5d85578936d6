/*
 * Feeds an expandable list in which each group is a UserSkillsInfo showing its project name, an
 * open or close icon and an area status label, and each child is one of its skills with that
 * skill's status label. The caller passes taps to setParentClick and setChildClick, which flip the
 * open and select flags in the data and redraw. The open icon follows the group's own open flag,
 * not the list's expanded state. getGroup and getChild return null and both id methods return 0,
 * so rows are identified only by position.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.user.UserSkillsInfo;

import java.util.List;

public class MySkillAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The caller's list is kept as given, so flag changes made here are seen by anything else
     * holding it.
     */
    private List<UserSkillsInfo> dataList;


    public MySkillAdapter(Context con, List<UserSkillsInfo> data) {
        context = con;
        dataList = data;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    /**
     * Swaps the list without redrawing; the caller must call notifyDataSetChanged afterwards.
     */
    public void setDataList(List<UserSkillsInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getChildrenCount(int groupPosition) {


        // Each skill in the group's skills list is one child row.
        return dataList.get(groupPosition).getSkills().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * Toggles one skill's select flag and moves the group's selectNum by one in the same
     * direction. This keeps selectNum equal to the number of selected skills as long as every
     * change goes through here. Example: a group with 2 of 5 selected goes to 3 when an unselected
     * skill is tapped.
     */
    public void setChildClick(int groudPosition, int childPosition) {
        if (dataList.get(groudPosition).getSkills().get(childPosition).isSelect()) {
            dataList.get(groudPosition).getSkills().get(childPosition).setSelect(false);
            dataList.get(groudPosition).setSelectNum(dataList.get(groudPosition).getSelectNum() - 1);
        } else {
            dataList.get(groudPosition).getSkills().get(childPosition).setSelect(true);
            dataList.get(groudPosition).setSelectNum(dataList.get(groudPosition).getSelectNum() + 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the group's open flag, which only picks the open or close icon in getGroupView;
     * expanding the list itself is left to the caller.
     */
    public void setParentClick(int groudPosition) {
        if (dataList.get(groudPosition).isOpen()) {
            dataList.get(groudPosition).setOpen(false);
        } else {
            dataList.get(groudPosition).setOpen(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A new row is inflated once and its views are cached in the tag; recycled rows reuse that
        // cache, and every field is set again below so nothing from the old row stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            groupViewHolder.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
            groupViewHolder.icon_open = (ImageView) convertView.findViewById(R.id.icon_open);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        UserSkillsInfo userSkills = dataList.get(groupPosition);

        //地区名称显示：区域名称
        groupViewHolder.tv_name.setText(userSkills.getProjectName());

        if (userSkills.isOpen()) {
            groupViewHolder.icon_open.setImageResource(R.drawable.myskills_icon_open);
        } else {
            groupViewHolder.icon_open.setImageResource(R.drawable.myskills_icon_close);
        }

        //状态
        groupViewHolder.tv_select.setText(getStatusStr(userSkills.getStatus()));
        // Color and background are the same for every status; only the text changes.
        groupViewHolder.tv_select.setTextColor(context.getResources().getColor(R.color.common_311));
        groupViewHolder.tv_select.setBackgroundResource(R.drawable.icon_myskills);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_skill, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            childViewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            childViewHolder.icon_select = (ImageView) convertView.findViewById(R.id.icon_select);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Child rows show only name and status: the check icon is always hidden, even though
        // setChildClick keeps a select flag.
        UserSkillsInfo.SkillsInfo skillsInfo = dataList.get(groupPosition).getSkills().get(childPosition);
        //名称
        childViewHolder.tv_name.setText(skillsInfo.getSkillName());

        //是否显示勾
        childViewHolder.icon_select.setVisibility(View.GONE);
        //是否显示状态
        childViewHolder.tv_status.setVisibility(View.VISIBLE);

        // The group's status is compared with "02", and both paths show the skill's own status
        // through getStatusSon.
        if (dataList.get(groupPosition).getStatus().equals("02")) {
            childViewHolder.tv_status.setText(getStatusSon(skillsInfo.getStatus()));
        } else {
            childViewHolder.tv_status.setText(getStatusSon(skillsInfo.getStatus()));
        }

        return convertView;
    }

    /**
     * 地区状态
     */
    private String getStatusStr(String status) {
        // Maps area codes "00" to "03" to their labels and any other code to "未知"; a null status
        // throws NullPointerException because equals is called on it.
        String result = "未知";

        if (status.equals("00")) {
            result = "已禁用";
        } else if (status.equals("01")) {
            result = "待审核";
        } else if (status.equals("02")) {
            result = "审核通过";
        } else if (status.equals("03")) {
            result = "审核不通过";
        }
        return result;
    }

    /**
     * 技能状态
     */
    private String getStatusSon(String status) {
        // Uses the same code range as getStatusStr, but "00" and "02" get skill wording; unknown
        // codes give "未知" and null throws.
        String result = "未知";

        if (status.equals("00")) {
            result = "禁用";
        } else if (status.equals("01")) {
            result = "待审核";
        } else if (status.equals("02")) {
            result = "启用";
        } else if (status.equals("03")) {
            result = "审核不通过";
        }
        return result;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child taps reach the list's child click listener.
        return true;
    }

    class GroupViewHolder {
        TextView tv_name;
        TextView tv_select;
        ImageView icon_open;
    }

    class ChildViewHolder {
        TextView tv_name;
        ImageView icon_select;
        TextView tv_status;
    }

}
