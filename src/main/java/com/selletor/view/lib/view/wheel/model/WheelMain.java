/*
 * Fills five wheels found in a given view with numbered adapters and reads the picked values back.
 * initDateTimePicker must run first: it looks up the wheels that getTime and getValues read, and
 * it fixes the year range from startYear and the two flags. A listener on the year and month
 * wheels rebuilds the day wheel so its length matches the picked month. Wheel positions are
 * indices, turned back into values by adding startYear, 1 or nothing.
 */
package com.selletor.view.lib.view.wheel.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selletor.view.lib.R;
import com.selletor.view.lib.view.whelldate.OnWheelChangedListener;
import com.selletor.view.lib.view.whelldate.adapter.AbstractWheelTextAdapter;
import com.selletor.view.lib.view.wheel.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Drives the year/month/day(/hour/minute) wheels of the timepicker layout: the day wheel follows
 * the month's length, and getTime() gives "yyyy-MM-dd" or, with time, "yyyy-MM-dd HH:mm".
 * A birthday or a "now day" pick ends the years at the current one.
 */
public class WheelMain {

	public int screenheight;
	private final View view;
	private final boolean hasSelectTime;
	private boolean isBirthday;
	private boolean isNowDay;
	private int startYear = 1900;
	private WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;

	public WheelMain(View view, boolean hasSelectTime) {
		this.view = view;
		this.hasSelectTime = hasSelectTime;
	}

	public void setBirthday(boolean birthday) {
		isBirthday = birthday;
	}

	public void setNowDay(boolean nowDay) {
		isNowDay = nowDay;
	}

	public void setStartYear(int startYear) {
		this.startYear = startYear;
	}

	public void initDateTimePicker(int year, int month, int day, int h, int m) {
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// The year wheel runs from startYear to the current year, or to fifty years past it when
		// neither flag is set.
		int endYear = isBirthday || isNowDay ? currentYear : currentYear + 50;
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_mins = (WheelView) view.findViewById(R.id.mins);
		setNumbers(wv_year, startYear, endYear, "年", year);
		setNumbers(wv_month, 1, 12, "月", month + 1);
		// Here month counts from 0, as daysOf expects, while the month wheel shows month + 1.
		setNumbers(wv_day, 1, daysOf(year, month), "日", day);
		OnWheelChangedListener dayFollows = new OnWheelChangedListener() {
			@Override
			public void onChanged(com.selletor.view.lib.view.whelldate.WheelView wheel, int oldValue, int newValue) {
				// The month wheel's index already counts from 0, so it goes to daysOf unchanged.
				// The kept day is clamped, so day 31 becomes 30 when a 30-day month is picked.
				int days = daysOf(wv_year.getCurrentItem() + startYear, wv_month.getCurrentItem());
				setNumbers(wv_day, 1, days, "日", Math.min(wv_day.getCurrentItem() + 1, days));
			}
		};
		// The listener is added after the first fill, so the setNumbers calls above do not trigger
		// it.
		wv_year.addChangingListener(dayFollows);
		wv_month.addChangingListener(dayFollows);
		setNumbers(wv_hours, 0, 23, "时", h);
		setNumbers(wv_mins, 0, 59, "分", m);
		wv_hours.setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);
		wv_mins.setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);
	}

	public String getTime() {
		String date = String.format(Locale.CHINA, "%d-%02d-%02d", wv_year.getCurrentItem() + startYear,
				wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
		if (!hasSelectTime) {
			return date;
		}
		return date + String.format(Locale.CHINA, " %02d:%02d", wv_hours.getCurrentItem(), wv_mins.getCurrentItem());
	}

	public int[] getValues() {
		return new int[] { wv_year.getCurrentItem() + startYear, wv_month.getCurrentItem() + 1,
				wv_day.getCurrentItem() + 1, wv_hours.getCurrentItem(), wv_mins.getCurrentItem() };
	}

	private static int daysOf(int year, int month) {
		Calendar c = Calendar.getInstance();
		// Clearing the fields and using day 1 keeps the month from rolling over, so
		// getActualMaximum returns that month's length, leap years included.
		c.clear();
		c.set(year, month, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private static void setNumbers(WheelView wheel, int min, int max, String label, int current) {
		wheel.setViewAdapter(new NumberAdapter(wheel, min, max, label));
		// Turns a value into an index clamped to the range: with min 1900, a value of 1850 gives
		// index 0, and a value above max selects the last item.
		wheel.setCurrentItem(Math.max(0, Math.min(current, max) - min));
	}

	/** min..max with a unit label; the current value in the wheel's CURRENT_VALUE_COLOR. */
	private static class NumberAdapter extends AbstractWheelTextAdapter {
		private final WheelView wheel;
		private final int min, max;
		private final String label;
		private int current;

		NumberAdapter(WheelView wheel, int min, int max, String label) {
			super(wheel.getContext());
			this.wheel = wheel;
			this.min = min;
			this.max = max;
			this.label = label;
		}

		@Override
		public int getItemsCount() {
			return max - min + 1;
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Ranges starting at four digits print as is; smaller ones are zero-padded to two
			// digits, so 5 shows as 05 before the unit label.
			return String.format(Locale.CHINA, min >= 1000 ? "%d%s" : "%02d%s", min + index, label);
		}

		@Override
		public void setCurrentItem(int position) {
			// WheelView calls this when its current item changes, and getItem uses it to colour
			// that row.
			current = position;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			View item = super.getItem(index, convertView, parent);
			if (item instanceof TextView) {
				((TextView) item).setTextColor(index == current ? wheel.CURRENT_VALUE_COLOR : getTextColor());
			}
			return item;
		}
	}
}
