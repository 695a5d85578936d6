/*
 * Shows RegisterAreasResult.ResultsBean entries as plain rows with project name and area status,
 * reusing the group row layout of the expandable skill list with its icon hidden. getItem returns
 * null and every id is 0, so rows are identified only by position. The list given to the
 * constructor or setDataList is read directly on each getView.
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
import com.bravelin.client.model.user.RegisterAreasResult;

import java.util.List;

public class MySkillNewAdapter extends BaseAdapter {

    private Context context;
    private List<RegisterAreasResult.ResultsBean> dataList;

    public MySkillNewAdapter(Context con, List<RegisterAreasResult.ResultsBean> data) {
        context = con;
        dataList = data;
    }

    /**
     * Replaces the list without a redraw; call notifyDataSetChanged afterwards.
     */
    public void setDataList(List<RegisterAreasResult.ResultsBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows, so getView never reads it.
        if (dataList == null || dataList.size() < 1) {
            return 0;
        }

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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            // The layout's tv_select and icon_open views serve as the status text and a check
            // icon, and that icon is always hidden below.
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_select);
            viewHolder.icon_select = (ImageView) convertView.findViewById(R.id.icon_open);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RegisterAreasResult.ResultsBean bean = dataList.get(position);

        viewHolder.tv_name.setText(bean.getProjectName());
        //是否显示勾
        viewHolder.icon_select.setVisibility(View.GONE);
        //状态
        viewHolder.tv_status.setText(getStatusStr(bean.getStatus()));
        viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.common_311));
        viewHolder.tv_status.setBackgroundResource(R.drawable.icon_myskills);
        return convertView;
    }

    /**
     * 地区状态
     */
    private String getStatusStr(String status) {
        // Codes "00" to "03" map to area labels and any other code to "未知"; a null status throws
        // on equals.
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

    public class ViewHolder {
        TextView tv_name, tv_status;
        ImageView icon_select;
    }
}
