/*
 * Feeds a list view with work orders, binding each WorkOrderList entry to a recycled row layout.
 * The list is held by reference and may be null: setDataList swaps it and triggers a redraw, and
 * getCount treats null or empty as zero rows. getView inflates a row only when no recycled view is
 * given, caches its child views in a ViewHolder stored as the view's tag, and refills every field
 * on each call.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.work.WorkOrderListResult.WorkOrderList;
import com.bravelin.client.util.WorkStateConversionUtil;

import java.util.List;

public class MyTasksAdapter extends BaseAdapter {
    private Context context;
    private List<WorkOrderList> dataList;

    public MyTasksAdapter(Context context, List<WorkOrderList> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * 设置dataList数据
     * @param dataList
     */
    public void setDataList(List<WorkOrderList> dataList) {
        // The reference is stored as given, so later changes to the caller's list appear after the
        // next notifyDataSetChanged.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 获取填充View的数量
     */
    @Override
    public int getCount() {
        // A null list gives 0 rows instead of throwing; a size of at least 1 simply means
        // non-empty.
        if (dataList != null && dataList.size() >= 1) {
            return dataList.size();
        }
        return 0;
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
     * 填充View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent ignores the parent's layout params; the row's child
            // views are looked up once here and kept in the holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_tasks_frag_lv, null);
            viewHolder = new ViewHolder();
            viewHolder.v_blue = convertView.findViewById(R.id.v_blue);
            viewHolder.tv_content_name = (TextView) convertView.findViewById(R.id.tv_content_name);
            viewHolder.tv_content_source = (TextView) convertView.findViewById(R.id.tv_content_source);
            viewHolder.tv_content_addr = (TextView) convertView.findViewById(R.id.tv_content_addr);
            viewHolder.tv_content_time = (TextView) convertView.findViewById(R.id.tv_content_time);
            viewHolder.iv_select_image = (TextView) convertView.findViewById(R.id.iv_select_image);
            viewHolder.ll_work_num = (LinearLayout) convertView.findViewById(R.id.ll_work_num);
            viewHolder.tv_work_num = (TextView) convertView.findViewById(R.id.tv_work_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on every call because a recycled row still shows the previous item's
        // values.
        viewHolder.tv_content_name.setText(dataList.get(position).getContent());
        viewHolder.tv_content_time.setText(dataList.get(position).getCreateDate());
        viewHolder.tv_content_addr.setText("地址：" + dataList.get(position).getAddress());
        viewHolder.tv_content_source.setText("来源：" + WorkStateConversionUtil.StatusSourceString(dataList.get(position).getSource()));
        viewHolder.iv_select_image.setText(WorkStateConversionUtil.GetMainItemStatusString("", dataList.get(position).getStatus()));
        // The marker shows only for source "05"; INVISIBLE rather than GONE keeps its space, so
        // the row layout does not shift between items.
        if ("05".equals(dataList.get(position).getSource())) viewHolder.v_blue.setVisibility(View.VISIBLE);
        else viewHolder.v_blue.setVisibility(View.INVISIBLE);
        // A null or empty abbreviation hides the whole work-number block and removes it from the
        // layout; otherwise the block is shown with that text.
        if (TextUtils.isEmpty(dataList.get(position).getAbbreviation())) {
            viewHolder.ll_work_num.setVisibility(View.GONE);
        } else {
            viewHolder.ll_work_num.setVisibility(View.VISIBLE);
            viewHolder.tv_work_num.setText(dataList.get(position).getAbbreviation());
        }
        return convertView;
    }

    /**
     * Child view references for one row, created once per inflated row and reused through the view
     * tag.
     */
    static class ViewHolder {
        TextView tv_content_name;
        TextView tv_content_source;
        TextView tv_content_addr;
        TextView tv_content_time;
        TextView iv_select_image;
        LinearLayout ll_work_num;
        TextView tv_work_num;
        View v_blue;
    }
}
