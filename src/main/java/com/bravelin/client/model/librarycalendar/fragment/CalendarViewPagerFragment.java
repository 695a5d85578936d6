/*
 * Builds its whole view in code: a row of seven weekday labels over a ViewPager whose 120 pages
 * each hold a CalendarViewFragment for one month. yearMonth maps a page position to a year and a
 * 1-based month, counting back from the month captured when the view was built. The same mapping
 * is used to create pages and to report page changes to the activity. The single-choice flag from
 * newInstance is passed unchanged to every month page.
 */
package com.bravelin.client.model.librarycalendar.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

/**
 * The calendar: a row of weekday names over a pager of months (CalendarViewFragment), from ten
 * years back up to the current month, which it opens on. A page change is reported to the
 * activity's OnPageChangeListener with the year and the month (1-based).
 */
public class CalendarViewPagerFragment extends Fragment {
    private static final String SINGLE = "isChoiceModelSingle";
    /**
     * The last index, MONTHS − 1, is the current month, so the first page is 119 months earlier.
     */
    private static final int MONTHS = 120;
    /**
     * Starts on Sunday to match the Sunday start of each month grid.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnPageChangeListener {
        void onPageChange(int year, int month);
    }

    public static CalendarViewPagerFragment newInstance(boolean isChoiceModelSingle) {
        CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
        Bundle args = new Bundle();
        args.putBoolean(SINGLE, isChoiceModelSingle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Converts the dp sizes below to pixels; at density 2.0, the 32 dp header row is 64 px.
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout week = new LinearLayout(getContext());
        for (String name : WEEK) {
            TextView tv = new TextView(getContext());
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(Color.parseColor("#666666"));
            // Width 0 with weight 1 gives the seven labels equal widths, so they line up over the
            // seven grid columns.
            week.addView(tv, new LinearLayout.LayoutParams(0, (int) (32 * dp), 1));
        }
        root.addView(week, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Captured once each time the view is built, so page positions stay tied to that month
        // even if the view stays open across a month change.
        final Calendar now = Calendar.getInstance();
        final boolean single = getArguments().getBoolean(SINGLE);
        ViewPager pager = new ViewPager(getContext());
        // FragmentStatePagerAdapter adds page fragments to their container by its view id, so the
        // pager needs an id before the adapter is set.
        pager.setId(View.generateViewId());
        // Pages are child fragments, so their lifecycle follows this fragment.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return MONTHS;
            }

            @Override
            public Fragment getItem(int position) {
                int[] ym = yearMonth(now, position);
                return CalendarViewFragment.newInstance(ym[0], ym[1], single);
            }
        });
        // The current month is selected before the listener is attached, so opening the calendar
        // does not call onPageChange.
        pager.setCurrentItem(MONTHS - 1);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getActivity() instanceof OnPageChangeListener) {
                    int[] ym = yearMonth(now, position);
                    ((OnPageChangeListener) getActivity()).onPageChange(ym[0], ym[1]);
                }
            }
        });
        // Six rows of 40 dp each, one row per week of the 42-cell grid.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (6 * 40 * dp)));
        return root;
    }

    /** Year and 1-based month of a page; the last page is the current month. */
    private static int[] yearMonth(Calendar now, int position) {
        // Counts months from year 0 and steps back from now. For month March (MONTH 2) of year Y,
        // position 116 steps back 3: Y·12 + 2 − 3 = Y·12 − 1. That gives year Y − 1, month 12.
        int months = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - (MONTHS - 1 - position);
        return new int[]{months / 12, months % 12 + 1};
    }
}
