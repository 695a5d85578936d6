/*
 * Binds report entries for a house into list rows, one row per entry. Each row shows the content,
 * a line combining a source label with the creation date, and a status badge. getView reuses
 * recycled rows through the ViewHolder stored as the view tag, and getSourceString turns an
 * entry's source code into its label.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.underunityhouseview.ReportForUnderHouseResult;
import com.bravelin.client.util.WorkStateConversionUtil;

import java.util.List;

public class UnderHouseReportAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null. getCount then reports zero rows, but getItem and getView index it directly.
     */
    private  List<ReportForUnderHouseResult.ReportForMeInfo> list;

    public UnderHouseReportAdapter(Context context, List<ReportForUnderHouseResult.ReportForMeInfo> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries its ViewHolder as the tag, so views are looked up only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_under_house_report_to_me, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_house_name.setText(list.get(position).getContent());
        // The line reads as the source label, three spaces, then the creation date as sent. For
        // example, source "03" puts the label for that code before the date, and an unlisted code
        // puts the catch-all label there.
        holder.tv_creat_time.setText("来源："+getSourceString(list.get(position).getSource())+"   "+list.get(position).getCreateDate());
        holder.tv_select_mark.setText(WorkStateConversionUtil.GetMainItemStatusString("ALL",list.get(position).getStatus()));

        // Statuses other than "00", "11", "09" and "10" get the first badge style, and those four
        // get the second. Both branches set the color and the background because a recycled row
        // keeps whatever style its previous item had.
        if(!"00".equals(list.get(position).getStatus()) && !"11".equals(list.get(position).getStatus()) && !"09".equals(list.get(position).getStatus()) && !"10".equals(list.get(position).getStatus())){
            holder.tv_select_mark.setTextColor(context.getResources().getColor(R.color.denglu_col));
            holder.tv_select_mark.setBackground(context.getResources().getDrawable(R.drawable.shape_white_d3d3d3_2corners));
        }else {
            holder.tv_select_mark.setTextColor(context.getResources().getColor(R.color.tx_ks_color));
            holder.tv_select_mark.setBackground(context.getResources().getDrawable(R.drawable.shape_all_white_dbdbdb_2));

        }


        return convertView;
    }

    /**
     * Maps two-digit source codes to display labels by exact string match. Null, "11", "13" and
     * any other unlisted code fall through to the final catch-all label.
     */
    private String getSourceString(String code){
        if("01".equals(code)){
            return "想家";
        }else if("02".equals(code)){
            return "当家";
        }else if("03".equals(code)){
            return "物业平台";
        }else if("04".equals(code)){
            return "呼叫中心";
        }else if("05".equals(code)){
            return "PTM";
        }else if("06".equals(code)){
            return "支付宝";
        }else if("07".equals(code)){
            return "地产400";
        }else if("08".equals(code)){
            return "移动验房";
        }    else if("09".equals(code)){
            return "微信小程序";
        }  else if("10".equals(code)){
            return "支付宝小程序";
        }  else if("12".equals(code)){
            return "大屏机";
        } else if("16".equals(code)){
        return "企业微信";
        }  else if("18".equals(code)){
            return "金托保险";
        }else {
            return "其他";
        }

    }

    /**
     * Caches the three text views of one inflated row so that rebinding skips findViewById.
     */
    public class ViewHolder{

        private TextView tv_house_name;
        private TextView tv_creat_time;
        private TextView tv_select_mark;

        public ViewHolder(View view)
        {
            tv_house_name = view.findViewById(R.id.tv_house_name);
            tv_creat_time = view.findViewById(R.id.tv_creat_time);
            tv_select_mark = view.findViewById(R.id.tv_select_mark);
        }
    }
}
