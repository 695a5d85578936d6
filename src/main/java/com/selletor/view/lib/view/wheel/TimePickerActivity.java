/*
 * Shows a date/time wheel picker screen configured by intent extras and returns the picked time to
 * the caller. initView reads the extras (template, title, theme and flags) and decides whether
 * hour and minute wheels are needed. It then builds a WheelMain over the timepicker layout and
 * seeds it with today's or yesterday's date. pickerOk sends wheelMain.getTime() back under the
 * "time" extra with RESULT_OK. Cancel and taps on the background only close the screen, so the
 * caller gets no result, and every close goes through cloaseThis.
 */
package com.selletor.view.lib.view.wheel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selletor.view.lib.R;
import com.selletor.view.lib.view.wheel.model.ScreenInfo;
import com.selletor.view.lib.view.wheel.model.WheelMain;

import java.util.Calendar;
import java.util.Date;

public class TimePickerActivity extends Activity {

	/**
	 * Format string from the "template" extra; in this class it only decides whether time mode is
	 * on.
	 */
	private String template;
	private Button btn_submit;
	private WheelMain wheelMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timepicker);
		initView();
		initData();
	}

	/**
	 * Reached through onSubmitClick; the caller reads the picked value from the "time" extra of
	 * the result intent.
	 */
	public void pickerOk(View v) {
		Intent intent = new Intent();
		intent.putExtra("time", wheelMain.getTime());
		setResult(Activity.RESULT_OK, intent);
		cloaseThis();
	}

	public void initView() {
		btn_submit = (Button) findViewById(R.id.btn_submit);
		template = getIntent().getStringExtra("template");
		String title = getIntent().getStringExtra("title");
		if (title != null && !title.equals("")) {
			((TextView) findViewById(R.id.tv_title)).setText(title);
			((TextView) findViewById(R.id.tv_title)).setTextSize(16.0f);
		}
		boolean isNowDay = getIntent().getBooleanExtra("isNowDay", false);
		boolean isOaLeave = getIntent().getBooleanExtra("isOaLeave", false);
		boolean isBirthday = getIntent().getBooleanExtra("isBirthday", false);
		// The blue button background is the default; passing isBluetheme=false keeps the layout's
		// own background.
		boolean isBluetheme = getIntent().getBooleanExtra("isBluetheme", true);
		if (isBluetheme) {
			btn_submit.setBackgroundResource(R.drawable.selector_btn_blue);
		}
		boolean isTimeMode = false;
		// Time mode is on when the template contains an h in either case or ends with m.
		// "yyyy-MM-dd HH:mm" contains h, and "yyyy-MM" lowercases to "yyyy-mm", which ends with m.
		// A null or empty template leaves date-only mode.
		if (template != null && !template.equals("")) {
			isTimeMode = template.toLowerCase().contains("h");
			if (template.toLowerCase().endsWith("m")) {
				isTimeMode = true;
			}
		}

		Calendar calendar = Calendar.getInstance();
		boolean isYesterday = getIntent().getBooleanExtra("isYesterday", false);
		// Steps back one day and sets the clock to 00:00:00. The lenient Calendar rolls day minus
		// one into the previous month, so the 1st becomes the last day of the month before, and
		// the hour and minute wheels then start at 0.
		if (isYesterday) {
			calendar.set(calendar.get(calendar.YEAR),
					calendar.get(calendar.MONTH),
					calendar.get(calendar.DATE) - 1, 0, 0, 0);
		}
		// These are read after the optional shift to yesterday, so they reflect it.
		int currentYear = calendar.get(calendar.YEAR);
		int currentMonth = calendar.get(calendar.MONTH);
		int currentDay = calendar.get(calendar.DATE);
		int currentHour = calendar.get(calendar.HOUR_OF_DAY);
		int currentMinutes = calendar.get(calendar.MINUTE);
		ScreenInfo screenInfo = new ScreenInfo(this);

		wheelMain = new WheelMain(findViewById(R.id.timepicker),isTimeMode);
			

			wheelMain.setBirthday(isBirthday);
			wheelMain.setNowDay(isNowDay);
			if (isOaLeave) {
				boolean StartTime = getIntent().getBooleanExtra("StartTime",
						false);
				boolean EndTime = getIntent().getBooleanExtra("EndTime", false);
				// The title is replaced by the fixed start or end text only when exactly one of
				// StartTime and EndTime is true; both or neither keep the title set earlier.
				if (StartTime && !EndTime) {
					((TextView) findViewById(R.id.tv_title)).setText("选择请假开始时间");
					((TextView) findViewById(R.id.tv_title)).setTextSize(16.0f);
				} else if (!StartTime && EndTime) {

					((TextView) findViewById(R.id.tv_title)).setText("选择请假结束时间");
					((TextView) findViewById(R.id.tv_title)).setTextSize(16.0f);
				}
			}
			// Each of the five wheels gets its highlighted value in dialog_color before the picker
			// is initialised.
			WheelView wheelViewYear = (WheelView) findViewById(R.id.year);
			wheelViewYear.CURRENT_VALUE_COLOR = getResources().getColor(
					R.color.dialog_color);
			WheelView wheelViewMonth = (WheelView) findViewById(R.id.month);
			wheelViewMonth.CURRENT_VALUE_COLOR = getResources().getColor(
					R.color.dialog_color);
			WheelView wheelViewDay = (WheelView) findViewById(R.id.day);
			wheelViewDay.CURRENT_VALUE_COLOR = getResources().getColor(
					R.color.dialog_color);
			WheelView wheelViewHour = (WheelView) findViewById(R.id.hour);
			wheelViewHour.CURRENT_VALUE_COLOR = getResources().getColor(
					R.color.dialog_color);
			WheelView wheelViewMinutes = (WheelView) findViewById(R.id.mins);
			wheelViewMinutes.CURRENT_VALUE_COLOR = getResources().getColor(
					R.color.dialog_color);

			wheelMain.screenheight = screenInfo.getHeight();

			calendar.setTime(new Date(System.currentTimeMillis()));
			// The picker is seeded from the values captured above, so the calendar reset on the
			// previous line does not change them.
			wheelMain.initDateTimePicker(currentYear, currentMonth, currentDay,
					currentHour, currentMinutes);
			// Tapping the area outside the picker closes the screen without setting a result.
			findViewById(R.id.view_screen).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					cloaseThis();
				}
			});

	}

	public void initData() {
	}

	public void onSubmitClick(View v) {
		this.pickerOk(v);
	}

	public void onCancelTimeClick(View v) {
		this.cloaseThis();
	}
	/**
	 * Shared close path; the transition override follows finish() so the exit uses the slide-right
	 * animations.
	 */
	public void cloaseThis(){
		this.finish();
		this.overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_right_out);
	}
}
