/*
 * Shows a list of CalendarDate items as day cells in a RecyclerView, each with its solar day
 * number, styled by whether it is the selected date, lies in the current month and passes
 * isSmallToDay. The selection lives in one field that setSelcet sets and clearPosition clears, and
 * each of these rebinds every cell. Clicks go to a listener registered through
 * setmOnRecyclerViewItemListener, along with the cell's position and date; with no listener,
 * clicks do nothing.
 */
package com.bravelin.client.model.librarycalendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.model.librarycalendar.data.CalendarDate;

import java.util.ArrayList;
import java.util.List;

public class CalendarRecAdapter extends RecyclerView.Adapter<CalendarRecAdapter.ViewHolder> {


    private List<CalendarDate> mListData = new ArrayList<>();
    private Context mContext;
    private MOnRecyclerViewItemListener mOnRecyclerViewItemListener;
    /**
     * Selected date, or null for none; cells are matched against it by solar year, month and day,
     * not by reference, so a separate object for the same day still highlights.
     */
    private CalendarDate myCalendarDate=null;

    public CalendarRecAdapter(Context mContext, List<CalendarDate> listData) {
        super();
        this.mContext = mContext;
        this.mListData = listData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(mContext, R.layout.item_calendar_rec_item_day, null);
        return new CalendarRecAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            CalendarDate calendarDate = mListData.get(position);
            holder.tv_day.setText(calendarDate.getSolar().solarDay + "");

            // All three solar fields must match, so a cell with the same day number from a
            // neighbouring month differs in solarMonth and stays unhighlighted.
            if (myCalendarDate!=null&&myCalendarDate.getSolar()!=null
                    &&calendarDate.getSolar().solarDay==myCalendarDate.getSolar().solarDay
                    &&calendarDate.getSolar().solarMonth==myCalendarDate.getSolar().solarMonth
                    &&calendarDate.getSolar().solarYear==myCalendarDate.getSolar().solarYear){
                holder.tv_day.setBackgroundResource(R.drawable.item_calendar_bg);
                holder.tv_day.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                // Recycled views keep their old background and color, so this branch must reset
                // both or a previously selected cell would still look selected.
                holder.tv_day.setBackgroundResource(R.drawable.item_calendar_bg_transparent);
                //是否当前月
               if(mListData.get(position).isInThisMonth()&&mListData.get(position).isSmallToDay()){
                   holder.tv_day.setTextColor(Color.parseColor("#000000"));
               }else {
                   holder.tv_day.setTextColor(Color.parseColor("#D7D7D7"));
               }

            }

            // The listener is set again on every bind.
            itemOnClick(holder); //item 点击

    }

    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at click time rather than captured at bind, so it follows the
                // holder's current place in the layout.
                final int position = holder.getLayoutPosition();
                if (mOnRecyclerViewItemListener == null)
                    return;
                mOnRecyclerViewItemListener.onItemClickListener(holder.itemView, position,mListData.get(position));
            }
        });
    }

    public  List<CalendarDate> getListData(){
        return  mListData;
    }
    @Override
    public int getItemCount() {
        // A null list is treated as zero items.
        return mListData == null ? 0 : mListData.size();
    }

    public void setmOnRecyclerViewItemListener(MOnRecyclerViewItemListener onRecyclerViewItemListener) {
        this.mOnRecyclerViewItemListener = onRecyclerViewItemListener;
    }

    public interface MOnRecyclerViewItemListener {
        abstract void onItemClickListener(View view, int pos,CalendarDate calendarDate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_day = null;
        private TextView tv_lunar_day = null;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_day = (TextView) itemView.findViewById(R.id.tv_day);
            tv_lunar_day = (TextView) itemView.findViewById(R.id.tv_lunar_day);
        }
    }
    public void setSelcet(CalendarDate calendarDate){
        myCalendarDate=calendarDate;
        // Rebinding all cells updates both the old and the new selection in one pass.
        notifyDataSetChanged();
    }
    public  void clearPosition(){
        myCalendarDate=null;
        notifyDataSetChanged();
    }

}
