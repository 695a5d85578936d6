/*
 * Shows one month as a seven-column RecyclerView of the 42 day cells built by monthDates, and
 * turns taps into selection changes. The year, month and single-choice flag come from the Bundle
 * set by newInstance, and onCreateView and onDayTapped read them without a null check. Taps travel
 * from CalendarRecAdapter's item listener into onDayTapped. onDayTapped keeps the chosen day in a
 * field, updates the adapter's highlight, then notifies the hosting activity if it implements the
 * matching listener.
 */
package com.bravelin.client.model.librarycalendar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.model.librarycalendar.adapter.CalendarRecAdapter;
import com.bravelin.client.model.librarycalendar.data.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One month of the calendar: a 7-column grid of six weeks starting on Sunday. A tap on a day of
 * this month up to today selects it and is reported to the activity's OnDateClickListener; in
 * single-choice mode a second tap on the selected day cancels it (OnDateCancelListener).
 */
public class CalendarViewFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back later; MONTH holds a 1-based month.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String SINGLE = "isChoiceModelSingle";

    private CalendarRecAdapter adapter;
    /**
     * The last day reported through onDateClick, or null after a cancel. It is compared by
     * reference, so a repeat tap counts only when the adapter passes back the same CalendarDate
     * object.
     */
    private CalendarDate selected;

    public interface OnDateClickListener {
        void onDateClick(CalendarDate date);
    }

    public interface OnDateCancelListener {
        void onDateCancel(CalendarDate date);
    }

    public static CalendarViewFragment newInstance(int year, int month, boolean isChoiceModelSingle) {
        CalendarViewFragment fragment = new CalendarViewFragment();
        Bundle args = new Bundle();
        args.putInt(YEAR, year);
        args.putInt(MONTH, month);
        args.putBoolean(SINGLE, isChoiceModelSingle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        // Seven spans, one per weekday, make each run of seven cells one Sunday-to-Saturday row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        adapter = new CalendarRecAdapter(getContext(), monthDates(getArguments().getInt(YEAR), getArguments().getInt(MONTH)));
        adapter.setmOnRecyclerViewItemListener(new CalendarRecAdapter.MOnRecyclerViewItemListener() {
            @Override
            public void onItemClickListener(View view, int pos, CalendarDate calendarDate) {
                onDayTapped(calendarDate);
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private void onDayTapped(CalendarDate date) {
        // Padding days from other months and days after today ignore the tap: no selection, no
        // highlight and no callback.
        if (!date.isInThisMonth() || !date.isSmallToDay()) {
            return;
        }
        // Cancelling needs both a tap on the day already selected and single mode. In multiple
        // mode the same tap falls through and reports the day again.
        if (selected == date && getArguments().getBoolean(SINGLE)) {
            selected = null;
            adapter.clearPosition();
            if (getActivity() instanceof OnDateCancelListener) {
                ((OnDateCancelListener) getActivity()).onDateCancel(date);
            }
            return;
        }
        // The field, the adapter highlight and the activity are updated in that order. An activity
        // that does not implement OnDateClickListener gets no report.
        selected = date;
        adapter.setSelcet(date);
        if (getActivity() instanceof OnDateClickListener) {
            ((OnDateClickListener) getActivity()).onDateClick(date);
        }
    }

    /** The 42 cells of a month (1-based), padded with the days of the months before and after. */
    static List<CalendarDate> monthDates(int year, int month) {
        Calendar today = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        // clear() drops the time of day, so only the date set next remains.
        c.clear();
        c.set(year, month - 1, 1);
        // Steps back to the Sunday on or before the 1st. If the 1st is a Wednesday (DAY_OF_WEEK
        // 4), 1 − 4 = −3, so the grid starts three days earlier; if the 1st is a Sunday, the
        // offset is 0. add also rolls the month and year.
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        List<CalendarDate> dates = new ArrayList<>();
        // Any month fits: at most six leading days plus 31 days make 37 cells, which is fewer than
        // 42.
        for (int i = 0; i < 42; i++) {
            // The year is compared first because DAY_OF_YEAR alone would mix up dates from
            // different years.
            boolean notAfterToday = c.get(Calendar.YEAR) < today.get(Calendar.YEAR)
                    || (c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && c.get(Calendar.DAY_OF_YEAR) <= today.get(Calendar.DAY_OF_YEAR));
            // In-month is tested on the 0-based MONTH against month − 1, while Solar stores the
            // month 1-based again.
            dates.add(new CalendarDate(c.get(Calendar.MONTH) == month - 1, notAfterToday,
                    new CalendarDate.Solar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
