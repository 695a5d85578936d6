/*
 * Supplies a date wheel with 30 consecutive days starting today, formatted as yyyy-MM-dd. It also
 * tracks the selected index: setCurrentItem stores it and fires a data-changed event, so items are
 * restyled and the selected one shows larger and in blue. getCurrentSelectedDate returns the
 * string at that index.
 */
package com.bravelin.client.ui.parking;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selletor.view.lib.view.whelldate.adapter.AbstractWheelTextAdapter;
import com.bravelin.client.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelSelectDateAdapter extends AbstractWheelTextAdapter {

    /**
     * Only the three-argument constructor fills mDateList.
     */
    private List<String> mDateList;
    /**
     * Starts at 0, which is today's entry, until setCurrentItem changes it.
     */
    private int currentIndex;

    protected WheelSelectDateAdapter(Context context) {
        super(context);
    }

    protected WheelSelectDateAdapter(Context context, int itemResource) {
        super(context, itemResource);
    }

    public WheelSelectDateAdapter(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
        initDateList();
    }

    @Override
    public int getItemsCount() {
        return mDateList.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return mDateList.get(index);
    }

    @Override
    public void setCurrentItem(int currentItem) {
        currentIndex = currentItem;
        notifyDataChangedEvent();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Every item is restyled on each call: 22sp blue when selected, 14sp otherwise. This is
        // why setCurrentItem notifies the wheel to redraw.
        View view = super.getItem(index, convertView, parent);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_date);
        if (currentIndex == index) {
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tvTime.setTextColor(context.getResources().getColor(R.color.create_order_blue));
        } else {
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTime.setTextColor(context.getResources().getColor(R.color.commom_theme_text_normal_desc_color));
        }
        return view;
    }

    public void initDateList() {
        mDateList = new ArrayList<>();
        // Index 0 is today and the loop adds 29 more days, 30 entries in all. Calendar.add rolls
        // across months and years, so starting on 31 December gives 1 January of the next year as
        // the second entry.
        Calendar cal = Calendar.getInstance();//使用日历类

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mDateList.add(dateFormat.format(cal.getTime()));
        for (int i = 1; i < 30; i++) {
            cal.add(Calendar.DATE, 1);
            mDateList.add(dateFormat.format(cal.getTime()));
        }
    }

    public String getCurrentSelectedDate() {
        if (mDateList == null || mDateList.size() == 0) {
            return "null";
        }
        // Expects currentIndex to stay within the 30 entries, 0 to 29.
        return mDateList.get(currentIndex);
    }
}
