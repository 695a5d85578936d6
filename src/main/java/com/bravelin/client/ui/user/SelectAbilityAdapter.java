/*
 * Fills list rows with skill names, showing a check icon for each selected position and a verified
 * label for each skill flagged as verified. Selection is kept as row positions toggled through
 * setSelectIndex, separate from the data, so setDataList leaves existing selections in place.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.user.SkillListQueryResult;

import java.util.ArrayList;
import java.util.List;

public class SelectAbilityAdapter extends BaseAdapter {
    private Context context;
    private List<SkillListQueryResult.SkillListQuery> dataList;
    /**
     * Positions of selected rows; each appears at most once because setSelectIndex toggles it.
     */
    private List<Integer> selectIndexs;

    public SelectAbilityAdapter(Context context, List<SkillListQueryResult.SkillListQuery> dataList) {
        this.context = context;
        this.dataList = dataList;
        selectIndexs = new ArrayList<>();
    }

    public void setDataList(List<SkillListQueryResult.SkillListQuery> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives no rows.
        if (dataList == null || dataList.size() < 1)
            return 0;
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

    public void setSelectIndex(int index) {
        // Toggles a position: calling setSelectIndex(3) once selects row 3 and calling it again
        // deselects it; indexOf turns the value into its place in this list, so remove drops that
        // entry rather than treating 3 as an index.
        if (selectIndexs.contains(index))
            selectIndexs.remove(selectIndexs.indexOf(index));
        else
            selectIndexs.add(index);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup
            parent) {
        ViewHolder holder;
        // New rows are inflated once and their views cached in a ViewHolder tag; recycled rows
        // reuse the cached views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.select_ability_adapter, null);
            holder = new ViewHolder();
            holder.tv_content = (TextView) convertView
                    .findViewById(R.id.item_content);
            holder.iv_select = (ImageView) convertView
                    .findViewById(R.id.iv_select);
            holder.tv_selected = (TextView) convertView.findViewById(R.id.tv_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_content.setText(dataList.get(position).getSkillName());
        // Reset first because a recycled row may still show the icon from the row it held before.
        holder.iv_select.setVisibility(View.GONE);
        for (int i = 0; i < selectIndexs.size(); i++) {
            if (selectIndexs.get(i) == position) {
                holder.iv_select.setVisibility(View.VISIBLE);
            }
        }
        if (dataList.get(position).isVerifiedSkill()) {
            holder.tv_selected.setVisibility(View.VISIBLE);
        }else{
            holder.tv_selected.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_content;
        ImageView iv_select;
        TextView tv_selected;// 是否已认证
    }

}
