/*
 * Builds a list of consecutive days counted from the current date and shows them in a wheel whose
 * item layout has a date and a weekday text view. Each day carries an MM-dd label, a yyyy-MM-dd
 * value and a weekday name. The first row reads "今天" unless today is skipped as expired or the
 * list is shifted by addDays. getItemText returns the yyyy-MM-dd value, and the row chosen through
 * setCurrentItem is drawn in larger blue text.
 */
package com.selletor.view.lib.view.whelldate.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selletor.view.lib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayArrayAdapter extends AbstractWheelTextAdapter{
	/**
	 * 数据是否已过期
	 */
	private boolean isTimeOut;
	
	/**
	 * 默认显示天数
	 */
	private int daysCount;
	
	/**
	 * 数据列表
	 */
	private List<Day> data;
	
	/**
	 * 时间增加天数
	 */
	private int addDays = 0;
	
	public DayArrayAdapter(Context context,Calendar calendar,boolean isTimeOut,int daysCount) {
		super(context, R.layout.view_date_layout, 0);
		this.isTimeOut = isTimeOut;
		this.daysCount = daysCount;
		
		setItemTextResource(R.id.tv_time_date);
		initData(calendar);
	}
	
	public DayArrayAdapter(Context context,Calendar calendar,boolean isTimeOut,int daysCount,int addDays) {
		super(context, R.layout.view_date_layout, 0);
		this.isTimeOut = isTimeOut;
		this.daysCount = daysCount;
		this.addDays = addDays;
		
		// With a positive offset the list cannot start at today, so the expired flag is cleared
		// before initData runs; otherwise the first shifted day would be dropped too.
		if(addDays > 0)this.isTimeOut = false;
		
		setItemTextResource(R.id.tv_time_date);
		initData(calendar);
	}
	
	private void initData(Calendar calendar){
		data = new ArrayList<>();
		for (int i = 0; i < daysCount; i++) {
			// When today is expired, offset 0 is skipped, so daysCount 7 gives offsets 1 to 6 and
			// six entries, matching getItemsCount's daysCount - 1.
			if(isTimeOut && i == 0) continue; //当前时间已过期的情况
			Calendar clone = (Calendar) calendar.clone();
			// The clone keeps the passed calendar's settings, but its time is replaced by now, so
			// days are always counted from the current date; e.g. addDays 2 with daysCount 3 gives
			// today+2, +3 and +4.
			clone.setTime(new Date());
			clone.add(Calendar.DAY_OF_MONTH, addDays + i);
			
			Day day = new Day();
			day.setDate(new SimpleDateFormat("MM-dd").format(clone.getTime()));
			day.setData(new SimpleDateFormat("yyyy-MM-dd").format(clone.getTime()));
			day.setWeekIndex(clone.get(Calendar.DAY_OF_WEEK));
			day.setWeek(getWeekStr(day.getWeekIndex()));
			data.add(day);
		}
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);
		
		TextView tv_week = (TextView) view.findViewById(R.id.tv_week_date);
		TextView tv_date = (TextView) view.findViewById(R.id.tv_time_date);
		
		Day day = data.get(index);
		tv_week.setText("(" + day.getWeek() + ")");
		// Index 0 is labelled today only when the list really starts at the current date.
		if(index == 0){
			tv_date.setText(isTimeOut || addDays > 0 ? day.getDate() : "今天");
		}else {
			tv_date.setText(day.getDate());
		}
		
		if (currentIndex == index) {
			tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			tv_week.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			tv_date.setTextColor(context.getResources().getColor(R.color.blue_main));
			tv_week.setTextColor(context.getResources().getColor(R.color.blue_main));
		}else {
			tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv_week.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv_date.setTextColor(context.getResources().getColor(R.color.text_detail));
			tv_week.setTextColor(context.getResources().getColor(R.color.text_detail));
		}
		
		return view;
	}
	
	@Override
	public int getItemsCount() {
		// Must stay in step with initData, which adds one entry fewer when today is skipped.
		return isTimeOut ? daysCount - 1 : daysCount;
	}

	@Override
	public CharSequence getItemText(int index) {
		return data.get(index).getData();
	}
	
	public int getWeekIndex(int index){
		return data.get(index).getWeekIndex();
	}
	
	private int currentIndex = 0;
	@Override
	public void setCurrentItem(int index){
		this.currentIndex = index;
		notifyDataChangedEvent();
	}
	
	/**
	 * Maps Calendar.DAY_OF_WEEK constants to Chinese weekday names; any other value gives an empty
	 * string.
	 */
	public String getWeekStr(int weekIndex){
		String week = "";
		switch (weekIndex) {
		case Calendar.MONDAY:
			week = "星期一";
			break;
		case Calendar.TUESDAY:
			week = "星期二";
			break;
		case Calendar.WEDNESDAY:
			week = "星期三";
			break;
		case Calendar.THURSDAY:
			week = "星期四";
			break;
		case Calendar.FRIDAY:
			week = "星期五";
			break;
		case Calendar.SATURDAY:
			week = "星期六";
			break;
		case Calendar.SUNDAY:
			week = "星期天";
			break;
		}
		
		return week;
	}
	
	class Day{
		private String date;
		private String week;
		private String data;
		private int weekIndex;
		
		public String getDate() {
			return date;
		}
		public void setDate(String date) {
			this.date = date;
		}
		public String getWeek() {
			return week;
		}
		public void setWeek(String week) {
			this.week = week;
		}
		public String getData() {
			return data;
		}
		public void setData(String data) {
			this.data = data;
		}
		public int getWeekIndex() {
			return weekIndex;
		}
		public void setWeekIndex(int weekIndex) {
			this.weekIndex = weekIndex;
		}
	}
}
