/*
 * Feeds a ListView of patrol history rows. Each row shows a project name joined to the shared time
 * string from setDataList, plus two status slots, top and bottom. getView first resets both slots
 * to not patrolled. It then walks the row's entries, driving the top slot from the entry typed
 * "01" and the bottom slot from the one typed "02". Each slot shows a formatted patrol time when
 * that entry has a create date. setDataList replaces both the list and the time and refreshes the
 * view; until it is called, getCount reports no rows.
 */
package com.bravelin.client.ui.patrolrecord.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.patrolrecord.model.PatrolHistoryRecordResult;
import com.bravelin.client.util.TimeUtil;

import java.util.List;

public class PatrolRecordHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<PatrolHistoryRecordResult.ResultBean> dataList;
    /**
     * One time label shared by every row and appended to each row title; it is replaced together
     * with the list.
     */
    private String thisTime;

    public PatrolRecordHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<PatrolHistoryRecordResult.ResultBean> listData,String thisTime){
        this.dataList = listData;
        this.thisTime = thisTime;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not reached before setDataList supplies
        // data.
        return dataList == null ? 0 : dataList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // Standard recycling: a row is inflated once and its holder is kept in the view's tag for
        // later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_real_patorl, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Project "A" with time "T" gives the title "A  T", with two spaces between them.
        mViewHolder.tv_tip_time.setText(dataList.get(position).getProjectName()+"  "+thisTime);
        // Both slots are reset first because a recycled view keeps the visibility its previous row
        // left behind.
        mViewHolder.tv_patroal_unfinsh_top.setVisibility(View.VISIBLE);
        mViewHolder.tv_patrol_time_top.setVisibility(View.GONE);
        mViewHolder.tv_patrol_finsh_top.setVisibility(View.GONE);
        mViewHolder.tv_patroal_unfinsh_bottom.setVisibility(View.VISIBLE);
        mViewHolder.tv_patrol_time_bottom.setVisibility(View.GONE);
        mViewHolder.tv_patrol_finsh_bottom.setVisibility(View.GONE);
        // 按类型分别更新上下两段的巡查状态
        for (int i = 0; i < 2; i++) {
            // When data is null or does not hold exactly two entries, the row returns here. Both
            // slots show as not patrolled, as the layout starts them.
            if (dataList.get(position).getData() == null)
                return convertView;
            if (dataList.get(position).getData().size() != 2)
                return convertView;
            // The entry's type, not its index, picks the slot, so the two entries may come in
            // either order. A type other than "01" or "02" leaves its slot in the reset state, and
            // two entries of the same type make the second overwrite the first.
            if ("01".equals(dataList.get(position).getData().get(i).getType())){
                if (TextUtils.isEmpty(dataList.get(position).getData().get(i).getCreateDate())){
                    // 此时代表还没有巡查 显示未巡查
                    mViewHolder.tv_patroal_unfinsh_top.setVisibility(View.VISIBLE);
                    mViewHolder.tv_patrol_time_top.setVisibility(View.GONE);
                    mViewHolder.tv_patrol_finsh_top.setVisibility(View.GONE);
                }else {
                    mViewHolder.tv_patroal_unfinsh_top.setVisibility(View.GONE);
                    mViewHolder.tv_patrol_time_top.setVisibility(View.VISIBLE);
                    mViewHolder.tv_patrol_finsh_top.setVisibility(View.VISIBLE);
                    // A non-empty create date switches the slot to finished and shows the date,
                    // reformatted by TimeUtil after the time label.
                    mViewHolder.tv_patrol_time_top.setText("巡查时间："+ TimeUtil.parseDateTime2(dataList.get(position).getData().get(i).getCreateDate()));
                }
            }else if ("02".equals(dataList.get(position).getData().get(i).getType())){
                if (TextUtils.isEmpty(dataList.get(position).getData().get(i).getCreateDate())){
                    // 此时代表还没有巡查 显示未巡查
                    mViewHolder.tv_patroal_unfinsh_bottom.setVisibility(View.VISIBLE);
                    mViewHolder.tv_patrol_time_bottom.setVisibility(View.GONE);
                    mViewHolder.tv_patrol_finsh_bottom.setVisibility(View.GONE);
                }else {
                    mViewHolder.tv_patroal_unfinsh_bottom.setVisibility(View.GONE);
                    mViewHolder.tv_patrol_time_bottom.setVisibility(View.VISIBLE);
                    mViewHolder.tv_patrol_finsh_bottom.setVisibility(View.VISIBLE);
                    mViewHolder.tv_patrol_time_bottom.setText("巡查时间："+TimeUtil.parseDateTime2(dataList.get(position).getData().get(i).getCreateDate()));
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the seven text views of a row, each looked up once when the row is inflated.
     */
    public class ViewHolder {
        public TextView tv_patroal_unfinsh_top,tv_patroal_unfinsh_bottom,tv_tip_time;
        public TextView tv_patrol_finsh_top,tv_patrol_time_top,
                tv_patrol_finsh_bottom,tv_patrol_time_bottom;
        public ViewHolder(View convertView) {
            tv_tip_time = convertView.findViewById(R.id.tv_tip_time);
            tv_patrol_finsh_top = convertView.findViewById(R.id.tv_patrol_finsh_top);
            tv_patrol_time_top = convertView.findViewById(R.id.tv_patrol_time_top);
            tv_patroal_unfinsh_top = convertView.findViewById(R.id.tv_patroal_unfinsh_top);
            tv_patrol_finsh_bottom = convertView.findViewById(R.id.tv_patrol_finsh_bottom);
            tv_patrol_time_bottom = convertView.findViewById(R.id.tv_patrol_time_bottom);
            tv_patroal_unfinsh_bottom = convertView.findViewById(R.id.tv_patroal_unfinsh_bottom);
        }
    }


}
