package com.selletor.view.lib.view.timeselectdialog;

/** What TimeSelectorDialog hands back when a date is picked. */
public interface DateListener {

	void onReturnDate(String currentDate);

	void onReturnDate(String currentDate, int year, int month, int day, int hour, int min, int second, int minute_per);
}
