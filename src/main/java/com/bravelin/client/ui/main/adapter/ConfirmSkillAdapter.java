/*
 * Drives an expandable list where each group is a project (UserSkillsInfo) and its children are
 * that project's skills, and it keeps selection state on the model objects in dataList, changing
 * them in place. Selection can be seeded in two ways: initLastSkills matches the current user's
 * saved skills from SignSkillsDao, and initCurrentSignSkills sets every group's count to its full
 * size. Child clicks toggle a skill flag and the group's selectNum together, and parent clicks
 * flip the group's open flag; both redraw through notifyDataSetChanged. getSelectSkillsList reads
 * the flags back as WorkSkillsInfo records. isCurrent switches the group labels to check-in
 * wording and shows every child's check icon.
 */
package com.bravelin.client.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.user.UserSkillsInfo;
import com.bravelin.client.model.user.db.SignSkillsDao;
import com.bravelin.client.model.work.WorkSkillsInfo;

import java.util.ArrayList;
import java.util.List;

public class ConfirmSkillAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<UserSkillsInfo> dataList;
    private SignSkillsDao signSkillsDao;
    /**
     * When true, group labels use the checked-in wording and getChildView shows every child's
     * check icon whatever its own flag is.
     */
    private boolean isCurrent = false;

    public ConfirmSkillAdapter(Context context, List<UserSkillsInfo> params, SignSkillsDao signSkillsDao) {
        this.context = context;
        this.dataList = params;
        this.signSkillsDao = signSkillsDao;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs getSkills() to be non-null for every group, because the child count comes straight
        // from that list's size.
        return dataList.get(groupPosition).getSkills().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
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

    public void setIsCurrent(boolean boo) {
        this.isCurrent = boo;
    }

    class GroupViewHolder {
        TextView tv_name;
        TextView tv_select;
        ImageView icon_open;
    }

    public void initLastSkills() {
        // Finds the saved selection by the current user's id, turned into a string by
        // concatenation, so the user info in UserInstance has to be loaded before this call.
        initSelectData(signSkillsDao.getLastSelectSkills("" + UserInstance.getInstance().getUserInfo().getUserId()));
    }

    public void initCurrentSignSkills() {
        if (dataList != null && dataList.size() >= 1) {
            for (UserSkillsInfo userSkillsInfo : dataList) {
                // Sets each count to the group's full size but leaves the skills' own flags alone.
                // getSelectSkillsList still returns only flagged skills, while with isCurrent set
                // the children all look checked.
                userSkillsInfo.setSelectNum(userSkillsInfo.getSkills().size());
            }
        }
    }

    /**
     * A null or empty list changes nothing. Otherwise each skill is compared with every saved
     * entry, and it matches only when its skill code equals the entry's skill code and its group's
     * project code equals the entry's region code. The count rises once per match and adds to the
     * existing value, so the same code pair listed twice flags one skill but adds 2 to selectNum.
     */
    private void initSelectData(List<WorkSkillsInfo> params) {
        if (params != null && params.size() >= 1) {
            for (UserSkillsInfo userSkillsInfo : dataList) {
                for (UserSkillsInfo.SkillsInfo skillsInfo : userSkillsInfo.getSkills()) {
                    for (WorkSkillsInfo workSkillsInfo : params) {
                        if (skillsInfo.getSkillCode().equals(workSkillsInfo.getSkillCode()) && userSkillsInfo.getProjectCode().equals(workSkillsInfo.getRegionCode())) {
                            skillsInfo.setSelect(true);
                            userSkillsInfo.setSelectNum(userSkillsInfo.getSelectNum() + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Flips the child's flag and moves the group's count by one in the same direction, so the
     * count stays equal to the number of flagged skills. For example, a group with 2 selected
     * becomes 3 when an unselected child is tapped.
     */
    public void setChildClick(int groupId, int childId) {
        if (dataList.get(groupId).getSkills().get(childId).isSelect()) {
            dataList.get(groupId).getSkills().get(childId).setSelect(false);
            dataList.get(groupId).setSelectNum(dataList.get(groupId).getSelectNum() - 1);
        } else {
            dataList.get(groupId).getSkills().get(childId).setSelect(true);
            dataList.get(groupId).setSelectNum(dataList.get(groupId).getSelectNum() + 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Only flips the model flag that getGroupView reads to pick the open or closed arrow; it does
     * not expand or collapse the list view itself.
     */
    public void setParentClick(int groupId) {
        if (dataList.get(groupId).isOpen()) {
            dataList.get(groupId).setOpen(false);
        } else {
            dataList.get(groupId).setOpen(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflates once per recycled row and caches the looked-up views in the tag; later binds
        // reuse them through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_skill_one, null);
            holder = new GroupViewHolder();
            holder.tv_name = convertView.findViewById(R.id.my_skill_one_name);
            holder.tv_select = convertView.findViewById(R.id.my_skill_select_confirm);
            holder.icon_open = convertView.findViewById(R.id.confirm_open);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        UserSkillsInfo userSkillsInfo = dataList.get(groupPosition);
        holder.tv_name.setText(userSkillsInfo.getProjectName());
        if (userSkillsInfo.isOpen()) {
            holder.icon_open.setImageResource(R.drawable.icon_public_open);
        } else {
            holder.icon_open.setImageResource(R.drawable.icon_public_close);
        }
        // Picks the badge from the count and isCurrent. A count of 0 gives grey text on the
        // unselected background with the not-selected or not-checked-in wording; a count of 3
        // gives blue text naming 3 skills.
        if (userSkillsInfo.getSelectNum() == 0) {
            if (!isCurrent) {
                holder.tv_select.setText("未选择");
            } else {
                holder.tv_select.setText("未签入");
            }
            holder.tv_select.setTextColor(context.getResources().getColor(R.color.c9ca5b6));
            holder.tv_select.setBackgroundResource(R.drawable.background_skill_un_select);
        } else {
            if (!isCurrent) {
                holder.tv_select.setText("已选" + userSkillsInfo.getSelectNum() + "项技能");
            } else {
                holder.tv_select.setText("已签入" + userSkillsInfo.getSelectNum() + "项技能");
            }
            holder.tv_select.setTextColor(context.getResources().getColor(R.color.c226fff));
            holder.tv_select.setBackgroundResource(R.drawable.background_skill_select);
        }
        return convertView;
    }

    class ChildViewHolder {
        TextView tv_name;
        ImageView icon_select;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_skill_two, null);
            holder = new ChildViewHolder();
            holder.tv_name = convertView.findViewById(R.id.my_skill_one_name);
            holder.icon_select = convertView.findViewById(R.id.my_skill_two_select);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        UserSkillsInfo.SkillsInfo skillsInfo = dataList.get(groupPosition).getSkills().get(childPosition);
        holder.tv_name.setText(skillsInfo.getSkillName());
        // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or not
        // a row is checked.
        if (skillsInfo.isSelect() || isCurrent) {
            holder.icon_select.setVisibility(View.VISIBLE);
        } else {
            holder.icon_select.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds a new list every call. Groups whose selectNum is 0 are skipped whole, so a flagged
     * skill in such a group is not returned. Each flagged skill becomes a record whose region code
     * and name are its project's code and name.
     */
    public List<WorkSkillsInfo> getSelectSkillsList(boolean boo) {
        List<WorkSkillsInfo> workSkillsInfoList = new ArrayList<>();
        for (UserSkillsInfo userSkillsInfo : dataList) {
            if (userSkillsInfo.getSelectNum() > 0) {
                for (UserSkillsInfo.SkillsInfo skillsInfo : userSkillsInfo.getSkills()) {
                    if (skillsInfo.isSelect()) {
                        WorkSkillsInfo work = new WorkSkillsInfo();
                        work.setRegionCode(userSkillsInfo.getProjectCode());
                        work.setRegionName(userSkillsInfo.getProjectName());
                        work.setSkillCode(skillsInfo.getSkillCode());
                        work.setSkillName(skillsInfo.getSkillName());
                        workSkillsInfoList.add(work);
                    }
                }
            }
        }
        return workSkillsInfoList;
    }
}
