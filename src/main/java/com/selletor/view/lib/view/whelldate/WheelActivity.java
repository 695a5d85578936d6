/*
 * Lets the user pick an appointment day and an hourly time slot on two linked wheels and returns
 * the choice to the caller. The current hour and minute are read once at start; they decide
 * whether today is past working hours and which slots today still offers. Changing the day wheel
 * rebuilds the slot wheel's adapter, dropping the last three slots on days TimeUtil.isWeekend
 * reports true. Submitting returns either an "isNow" flag or the day plus slot start and end
 * times, all with result code 1.
 */
package com.selletor.view.lib.view.whelldate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.selletor.view.lib.R;
import com.selletor.view.lib.util.TimeUtil;
import com.selletor.view.lib.view.whelldate.adapter.ArrayWheelAdapter;
import com.selletor.view.lib.view.whelldate.adapter.DayArrayAdapter;

import java.util.Calendar;
import java.util.Locale;

public class WheelActivity extends Activity {

	private WheelView dayWv;
	private WheelView minWv;
	private Button btn_submit;

	private DayArrayAdapter dayAdapter;
	private ArrayWheelAdapter<String> minAdapter;

	/**
	 * Twelve one-hour slots from 09:00 to 21:00; weekend lists keep only the first nine, ending
	 * "17:00 - 18:00".
	 */
	private static final String[] minData = new String[] { "09:00 - 10:00", "10:00 - 11:00", "11:00 - 12:00", "12:00 - 13:00", "13:00 - 14:00", "14:00 - 15:00", "15:00 - 16:00", "16:00 - 17:00", "17:00 - 18:00", "18:00 - 19:00", "19:00 - 20:00",
			"20:00 - 21:00" };

	private boolean isBluetheme = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.views_wheel_time);
		initView();
		initData();
	}

	private void initView() {

	}

	private void initData() {
		isBluetheme = getIntent().getBooleanExtra("isBluetheme", false);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		if (isBluetheme) {
			btn_submit.setBackgroundResource(R.drawable.bluebutton);
		}
		// The hour and minute are captured here and reused by the listener, so later day changes
		// still judge working hours by the time the screen opened.
		final Calendar calendar = Calendar.getInstance(Locale.CHINA);
		final int hour = calendar.get(Calendar.HOUR_OF_DAY);
		final int minute = calendar.get(Calendar.MINUTE);
		// The day wheel gets 7 entries, and the adapter is told whether working hours are already
		// over.
		dayAdapter = new DayArrayAdapter(this, calendar, isOutOfWorkTime(hour, minute), 7);
		dayWv = (WheelView) findViewById(R.id.day);
		minWv = (WheelView) findViewById(R.id.min);
		dayWv.setVisibleItems(5);
		dayWv.setViewAdapter(dayAdapter);
		dayWv.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Position 0 is today; after hours it gets the full or weekend-trimmed list
				// instead of the remaining-slots list from getTodayData.
				if (newValue == 0) { // 今天
					if (!isOutOfWorkTime(hour, minute)) {// 不是下班时间，根据当前时间显示选择新预约的时间列表
						setWheelAdapterData(getTodayData(calendar));
					} else {
						if (TimeUtil.isWeekend(1)) { // 周末
							String[] newData = new String[minData.length - 3];
							System.arraycopy(minData, 0, newData, 0, minData.length - 3);
							setWheelAdapterData(newData);
						} else {// 周一到周五
							setWheelAdapterData(minData);
						}
					}
				} else { // 非今天
					// The offset passed to isWeekend is the wheel position, plus 1 when after
					// hours, the same flag the day adapter received.
					if (TimeUtil.isWeekend(newValue + (isOutOfWorkTime(hour, minute) ? 1 : 0))) { // 周末
						String[] newData = new String[minData.length - 3];
						System.arraycopy(minData, 0, newData, 0, minData.length - 3);
						setWheelAdapterData(newData);
					} else {// 周一到周五
						setWheelAdapterData(minData);
					}
				}
			}
		});
		// Initial fill mirrors the listener's position-0 case, since the day wheel starts on its
		// first item.
		if (isOutOfWorkTime(hour, minute)) { // 设置Adapter数据
			String[] currentData = minData;
			if (TimeUtil.isWeekend(1)) { // 周末
				String[] newData = new String[minData.length - 3];
				System.arraycopy(minData, 0, newData, 0, minData.length - 3);
				currentData = newData;
			}
			setWheelAdapterData(currentData);
		} else {
			setWheelAdapterData(getTodayData(calendar));
		}
		minWv.setCyclic(false);
		minWv.setVisibleItems(5);
	}

	/**
	 * A new adapter is built on every call and the slot wheel resets to its first entry;
	 * onSubmitClick reads from whichever adapter was set last.
	 */
	private void setWheelAdapterData(String[] data) {
		minAdapter = new ArrayWheelAdapter<String>(this, data);
		minAdapter.setItemResource(R.layout.wheel_text_item_select);
		minAdapter.setItemTextResource(R.id.tv_name);
		minWv.setViewAdapter(minAdapter);
		minWv.setCurrentItem(0);
	}

	/**
	 * Works out today's remaining slots. For 10:15 the start index is 10-9+1 = 2 and the length is
	 * 12-2 = 10 (7 on a weekend), so the result is "立即" followed by the slots from "11:00 - 12:00"
	 * on. Before 9:00 the start is 0, or 1 once the minute is 30 or later, and no "立即" entry is
	 * added.
	 */
	private String[] getTodayData(Calendar cldr) {
		int index = cldr.get(Calendar.HOUR_OF_DAY) - 9 + 1;
		if (cldr.get(Calendar.HOUR_OF_DAY) < 9) {
			index = 0;
		}
		if (cldr.get(Calendar.HOUR_OF_DAY) >= 8 && cldr.get(Calendar.MINUTE) >= 30) {
			index += 1;
		}
		int endIndex = minData.length - index;
		if (TimeUtil.isWeekend(0)) {
			endIndex -= 3;
		}
		// 数组越界时显示全部数据，并且出错时输出日志信息。
		if (index >= minData.length && endIndex > index) {
			try {
				Log.e("SCCSS", "选择时间时出错：index=" + index + " endIndex=" + endIndex + " time=" + cldr.getTimeInMillis());
			} catch (Exception e) {
				// ignore
			}
			return minData;
		}
		if (cldr.get(Calendar.HOUR_OF_DAY) < 9) {
			String[] newData = new String[endIndex];
			System.arraycopy(minData, index, newData, 0, newData.length);
			return newData;
		} else {
			String[] newData = new String[endIndex + 1];
			newData[0] = "立即";
			System.arraycopy(minData, index, newData, 1, newData.length - 1);
			return newData;
		}
	}

	/**
	 * Only the hour is compared: the cutoff is 18, or 17 when isWeekend(0) is true, so 17:59 on a
	 * weekday is still within working hours.
	 */
	private boolean isOutOfWorkTime(int hour, int minute) {
		int outHour = 18;
		if (TimeUtil.isWeekend(0)) { // 周末
			outHour = 17;
		}
		if (hour >= outHour) {
			return true;
		} else {
			return false;
		}
	}

	public void onSubmitClick(View view) {
		CharSequence curDay = dayAdapter.getItemText(dayWv.getCurrentItem());
		CharSequence curMin = minAdapter.getItemText(minWv.getCurrentItem());
		// The "立即" entry returns only the isNow flag, with no day or time.
		if (curMin.toString().equals("立即")) {
			Intent intent = new Intent();
			intent.putExtra("isNow", true);
			setResult(1, intent);
			finish();
			return;
		}
		// Splits a slot such as "10:00 - 11:00" on the hyphen, so the begin time becomes "<day>
		// 10:00:00" and the end time "<day> 11:00:00".
		String[] temp = curMin.toString().split("-");
		String appointTime = curDay + " " + curMin;
		String beginApointTime = curDay + " " + temp[0].trim() + ":00";
		String endApointTime = curDay + " " + temp[1].trim() + ":00";
		Intent intent = new Intent();
		intent.putExtra("appointTime", appointTime);
		intent.putExtra("appointBeginTime", beginApointTime);
		intent.putExtra("appointEndTime", endApointTime);
		setResult(1, intent);
		finish();
	}

	public void onCancelTimeClick(View v) {
		finish();
		overridePendingTransition(R.anim.cloud_in, R.anim.cloud_out);
	}

}
