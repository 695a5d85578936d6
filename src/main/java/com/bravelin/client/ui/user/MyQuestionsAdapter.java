/*
 * Binds a list of report records to rows of a list view. Each recycled row inflates
 * item_my_questions once and keeps its child views in a ViewHolder stored as the row's tag.
 * getView fills content, time, address, a fixed source label and a status text from
 * WorkStateConversionUtil, and shows the work-number row only when the abbreviation is non-empty.
 * setDataList swaps the list and calls notifyDataSetChanged to redraw.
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
import com.bravelin.client.model.report.ReportForMeResult;
import com.bravelin.client.util.WorkStateConversionUtil;

import java.util.List;

public class MyQuestionsAdapter extends BaseAdapter {

    private Context context;
    private List<ReportForMeResult.ReportForMe> dataList;

    public MyQuestionsAdapter(Context context, List<ReportForMeResult.ReportForMe> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The given list itself is stored, so later changes to it show after the next notify.
     */
    public void setDataList(List<ReportForMeResult.ReportForMe> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows; otherwise the list size is returned, so an empty list also
        // gives 0.
        return dataList != null ? (dataList.size() >= 1 ? dataList.size() : 0) : 0;
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so one is inflated and its holder saved
        // as the tag; a recycled row reuses the holder from its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_questions, null);
            holder.v_blue = view.findViewById(R.id.v_blue);
            holder.tv_content_source = view.findViewById(R.id.tv_content_source);
            holder.tv_content_name = view.findViewById(R.id.tv_content_name);
            holder.tv_content_time = view.findViewById(R.id.tv_content_time);
            holder.tv_content_addr = view.findViewById(R.id.tv_content_addr);
            holder.iv_select_image = view.findViewById(R.id.iv_select_image);
            holder.ll_work_num = view.findViewById(R.id.ll_work_num);
            holder.tv_work_num = view.findViewById(R.id.tv_work_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_content_name.setText(dataList.get(i).getContent());
        holder.tv_content_time.setText(dataList.get(i).getCreateDate());
        holder.tv_content_addr.setText("地址：" + dataList.get(i).getAddress());
        // Every row gets the same fixed source label, and the blue marker is always hidden.
        holder.v_blue.setVisibility(View.INVISIBLE);
        holder.tv_content_source.setText("来源：当家");
        holder.iv_select_image.setText(WorkStateConversionUtil.GetItemStatusString(dataList.get(i).getStatus()));
        // An empty or null abbreviation hides the work-number row entirely. Since rows are
        // recycled, visibility is set in both branches.
        if (TextUtils.isEmpty(dataList.get(i).getAbbreviation())) {
            holder.ll_work_num.setVisibility(View.GONE);
        } else {
            holder.ll_work_num.setVisibility(View.VISIBLE);
            holder.tv_work_num.setText(dataList.get(i).getAbbreviation());
        }
        return view;
    }

    class ViewHolder {
        TextView tv_content_source;
        TextView tv_content_name;
        TextView tv_content_time;
        TextView tv_content_addr;
        TextView iv_select_image;
        View v_blue;

        LinearLayout ll_work_num;
        TextView tv_work_num;
    }
}
