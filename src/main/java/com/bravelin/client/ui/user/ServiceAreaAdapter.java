/*
 * Shows a collapsible two-level list. Each section is one service area entry with its project
 * name, a review-status label and an arrow icon, and its rows are that entry's skills. Tapping a
 * section's arrow adds the section index to visibilitys or removes it. getCountForSection reports
 * zero rows for any section not listed there, so only expanded sections show their skills.
 * setStatu turns a status code into the label text for both headers and rows.
 */
package com.bravelin.client.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.houseguaranteeland.model.RegisterAreaAndSkillQueryResult;
import com.bravelin.client.view.XSectionedBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceAreaAdapter extends XSectionedBaseAdapter {

    private Context activity;
    private List<RegisterAreaAndSkillQueryResult.RegisterAreaAndSkillQuery> dataList;
    /**
     * Holds the indices of the sections that are currently expanded, not the entries themselves.
     * addData only appends at the end, so the indices already stored still point at the same
     * sections.
     */
    private List<Integer> visibilitys;

    public ServiceAreaAdapter(Context activity, List<RegisterAreaAndSkillQueryResult.RegisterAreaAndSkillQuery> dataList) {
        this.activity = activity;
        // Keeps the caller's list and not a copy, so a later addData call grows that same list.
        this.dataList = dataList;
        visibilitys = new ArrayList<>();
    }

    public void addData(List<RegisterAreaAndSkillQueryResult.RegisterAreaAndSkillQuery> dataList) {
        // When a list already exists, the new entries are appended to it; otherwise the argument
        // becomes the list. notifyDataSetInvalidated then makes the list view rebuild from the new
        // counts.
        if (this.dataList != null) {
            this.dataList.addAll(dataList);
        } else {
            this.dataList = dataList;
        }
        notifyDataSetInvalidated();
    }

    @Override
    public Object getItem(int section, int position) {
        // Returns the whole section entry whatever the position is; getItemView then picks the
        // skill at position from that entry's skills list.
        return dataList.get(section);
    }

    @Override
    public int getSectionCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getCountForSection(int section) {
        // A section not in visibilitys is collapsed and has no rows. An expanded section has as
        // many rows as it has skills, or zero when the entry or its skills list is null.
        if (visibilitys.contains(section)) {
            if (dataList.get(section) != null && dataList.get(section).getSkills() != null) {
                return dataList.get(section).getSkills().size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ViewHolderTwo holder = null;
        if (convertView == null) {
            // Inflating without a parent is why the lint warning is suppressed. The holder is
            // stored as the view's tag so that a recycled row skips the findViewById lookups.
            convertView = LayoutInflater.from(activity).inflate(R.layout.huoageland_service_two, null);
            holder=new ViewHolderTwo();
            holder.rl_service_two= (RelativeLayout) convertView.findViewById(R.id.rl_service_two);
            holder.tv_title= (TextView) convertView.findViewById(R.id.huoageland_tv_title);
            holder.tv_money= (TextView) convertView.findViewById(R.id.huoageland_tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderTwo) convertView.getTag();
        }
        RegisterAreaAndSkillQueryResult.RegisterAreaAndSkillQuery sectionArea = (RegisterAreaAndSkillQueryResult.RegisterAreaAndSkillQuery) getItem(section, position);
        holder.tv_title.setText(sectionArea.getSkills().get(position).getSkillName());
        setStatu((sectionArea.getSkills().get(position).getStatus()),holder.tv_money);
        return convertView;
    }

    class ViewHolderTwo{
        RelativeLayout rl_service_two;
        TextView tv_title;
        TextView tv_money;
    }

    @Override
    public long getItemId(int section, int position) {
        // Packs both indices into one id, e.g. section 2 and position 5 give 2005. The ids stay
        // distinct only while every section has fewer than 1000 rows.
        return (section * 1000 + position);
    }

    @Override
    public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
        final ViewHolderOne holder;
        if (convertView == null) {
            holder = new ViewHolderOne();
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.huoageland_service_head, null);
            holder.tv_service_area_plot = (TextView) convertView.findViewById(R.id.tv_service_area_plot);
            holder.tv_service_area_state = (TextView) convertView.findViewById(R.id.tv_service_area_state);
            holder.iv_service_area_imag = (ImageView) convertView.findViewById(R.id.iv_service_area_imag);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderOne) convertView.getTag();
        }
        holder.tv_service_area_plot.setText(dataList.get(section).getProjectName());
        // The arrow is set on every bind from visibilitys, because a recycled header may come from
        // a section in the other state.
        holder.iv_service_area_imag.setImageDrawable(activity.getResources().getDrawable(visibilitys.contains(section) ? R.drawable.icon_up : R.drawable.icon_down));
        // A new listener is attached on each bind, so the captured section and holder match this
        // header and not the one the view showed before.
        holder.iv_service_area_imag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visibilitys.contains(section)) {
                    // remove(int) removes by list position, so indexOf first converts the section
                    // number to its position; remove(section) would drop whichever entry sits at
                    // that index.
                    visibilitys.remove(visibilitys.indexOf(section));
                    holder.iv_service_area_imag.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_down));
                } else {
                    visibilitys.add(section);
                    holder.iv_service_area_imag.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_up));
                }
                // Makes the list re-read getCountForSection, so the section's skill rows appear or
                // disappear.
                notifyDataSetChanged();
            }
        });
        setStatu((dataList.get(section).getStatus()), holder.tv_service_area_state);
        return convertView;
    }

    class ViewHolderOne{
        TextView tv_service_area_plot;
        TextView tv_service_area_state;
        ImageView iv_service_area_imag;
    }

    /**
     * Maps the status codes 00, 01 and 02 to their labels; any other code leaves the view's text
     * empty. status must not be null, because a switch on a String calls hashCode on it.
     */
    public void setStatu(String status,TextView view){
        String str="";
        switch (status){
            case "00":
                str="删除";
                break;
            case "01":
                str="待审核";
                break;
            case "02":
                str="已审核";
                break;
        }
        view.setText(str);
    }



}
