/*
 * Feeds a ListView with guarantee records, showing each record's address, content, status label
 * and an appointment or visit time. The skillCode given at construction picks which status table
 * getMarkStatus uses and which time label is written. getView reuses recycled rows through a
 * ViewHolder stored in the view tag. setNewData swaps the whole list and asks the list to redraw.
 */
package com.bravelin.client.ui.houseguaranteeland.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDataListResult;

import java.util.ArrayList;
import java.util.List;

public class HouseGuaranteeDataListAdapter extends BaseAdapter {
    /**
     * Starts empty and is replaced, not copied, by setNewData. It may become null, which getCount
     * reports as zero rows.
     */
    private List<HouseGuaranteeDataListResult.HouseGuaranteeListInfo> mData = new ArrayList<>();
    private Context context;
    private String skillCode;


    public HouseGuaranteeDataListAdapter(Context context, String skillCode) {
        this.context = context;
        this.skillCode = skillCode;
    }

    public void setNewData(List<HouseGuaranteeDataListResult.HouseGuaranteeListInfo> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public HouseGuaranteeDataListResult.HouseGuaranteeListInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up once. A recycled row gets its
        // holder back from the tag, which avoids repeating findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_guarantee_data_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_project_name.setText(mData.get(position).getAddress());
        holder.tv_report_content.setText(mData.get(position).getContent());
        holder.tv_mark_status.setText(getMarkStatus(mData.get(position).getStatus(), skillCode));

        // Only these two skill codes write the time, both from getAppointmentVisitTime: the first
        // labels it as an appointment time, the second as a visit time.
        if ("ES010102".equals(skillCode)) {
            holder.tv_appointment_date.setText("预约时间：" + mData.get(position).getAppointmentVisitTime());
        } else if ("ES010103".equals(skillCode)) {
            holder.tv_appointment_date.setText("上门时间：" + mData.get(position).getAppointmentVisitTime());

        }
        return convertView;
    }


    /**
     * Maps a status code to a label through one table per skill code. An unknown skill code always
     * yields the fixed unknown label. A known code with an unmatched status falls through and
     * returns the raw status: ES010103 with "07" returns "07", while ES010102 has its own label
     * for "07".
     */
    private String getMarkStatus(String status, String skillCode) {
        if ("ES010102".equals(skillCode)) {
            if ("01".equals(status)) {
                return "已创建";
            } else if ("02".equals(status)) {
                return "待接受";
            } else if ("03".equals(status)) {
                return "已接受";
            } else if ("07".equals(status)) {
                return "待评价";
            } else if ("08".equals(status)) {
                return "已完成";
            } else if ("09".equals(status)) {
                return "已关闭";
            } else if ("00".equals(status)) {
                return "已取消";
            }
        } else if ("ES010103".equals(skillCode)) {
            if ("02".equals(status)) {
                return "待接受";
            } else if ("03".equals(status)) {
                return "待上门";
            } else if ("30".equals(status)) {
                return "已拒绝";
            } else if ("04".equals(status)) {
                return "处理中";
            } else if ("40".equals(status)) {
                return "拒绝处理";
            } else if ("05".equals(status)) {
                return "方案待审核";
            } else if ("50".equals(status)) {
                return "方案未通过";
            } else if ("51".equals(status)) {
                return "方案已通过";
            } else if ("06".equals(status)) {
                return "待验收";
            } else if ("08".equals(status)) {
                return "已完成";
            } else if ("09".equals(status)) {
                return "已关闭";
            }
        } else {
            return "未知";
        }


        return status;
    }

    /**
     * Caches the four text views of one row so that binding skips view lookups.
     */
    private class ViewHolder {
        TextView tv_project_name;
        TextView tv_report_content;
        TextView tv_appointment_date;
        TextView tv_mark_status;

        public ViewHolder(View view) {
            tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
            tv_mark_status = (TextView) view.findViewById(R.id.tv_mark_status);
            tv_report_content = (TextView) view.findViewById(R.id.tv_report_content);
            tv_appointment_date = (TextView) view.findViewById(R.id.tv_appointment_date);
        }
    }
}
