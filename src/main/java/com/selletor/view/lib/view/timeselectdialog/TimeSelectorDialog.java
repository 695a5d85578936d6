/*
 * Shows the timepicker layout in a dialog. The setters only store values; show inflates the
 * layout, starts a WheelMain on it at the parsed date and wires the buttons. The submit button
 * reports the wheels' values to the DateListener and then dismisses; cancel and a tap on
 * view_screen only dismiss.
 */
package com.selletor.view.lib.view.timeselectdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selletor.view.lib.R;
import com.selletor.view.lib.view.wheel.model.WheelMain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog over the timepicker wheels: it starts at setCurrentDate ("yyyy-MM-dd HH:mm"), shows
 * hours and minutes when the show type is 1, and on OK gives the DateListener the picked date.
 */
public class TimeSelectorDialog extends Dialog {

	private String title;
	private int isShowtype;
	private String currentDate;
	private int startYear = 1900;
	private DateListener dateListener;

	public TimeSelectorDialog(Context context) {
		super(context);
	}

	public void setTimeTitle(String title) {
		this.title = title;
	}

	public void setIsShowtype(int isShowtype) {
		this.isShowtype = isShowtype;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public void setStartYear(int startYear) {
		this.startYear = startYear;
	}

	public void setDateListener(DateListener dateListener) {
		this.dateListener = dateListener;
	}

	@Override
	public void show() {
		// The layout is built anew on each show, so the setter values in effect at that call are
		// the ones used.
		View view = View.inflate(getContext(), R.layout.timepicker, null);
		setContentView(view);
		((TextView) view.findViewById(R.id.tv_title)).setText(title);
		final WheelMain wheelMain = new WheelMain(view, isShowtype == 1);
		wheelMain.setStartYear(startYear);
		Calendar c = Calendar.getInstance();
		try {
			// The pattern needs both a date and a time, so a date-only string fails to parse.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(currentDate));
		} catch (ParseException | NullPointerException e) {
			// the picker starts at now
		}
		// Calendar.MONTH counts from 0; initDateTimePicker adds 1 for the month wheel.
		wheelMain.initDateTimePicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int[] t = wheelMain.getValues();
				if (dateListener != null) {
					// The text comes from getTime and the numbers from getValues: year, month
					// counted from 1, day, hour and minute.
					dateListener.onReturnDate(wheelMain.getTime(), t[0], t[1], t[2], t[3], t[4], 0, 1);
				}
				dismiss();
			}
		});
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		view.findViewById(R.id.btn_cancel).setOnClickListener(close);
		view.findViewById(R.id.view_screen).setOnClickListener(close);
		super.show();
	}
}
