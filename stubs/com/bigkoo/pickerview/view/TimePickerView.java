// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView; not served by Maven Central):
// the platform DatePickerDialog, then a TimePickerDialog when the type shows hours or minutes; the
// chosen moment (within the range, if one is set) goes to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date, startDate, endDate;
    private final String title;
    private final boolean outSideCancelable;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this(context, listener, new boolean[]{true, true, true, false, false, false}, null, null, null, null, true);
    }

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, String title, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
        this.title = title;
        this.outSideCancelable = outSideCancelable;
    }

    public void show() {
        Calendar now = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar chosen = (Calendar) now.clone();
            chosen.set(year, month, day);
            if (!type[3] && !type[4]) {
                chosen.set(Calendar.HOUR_OF_DAY, 0);
                chosen.set(Calendar.MINUTE, 0);
            }
            // There is no seconds dial here: with type[5] set, the seconds of the initial date are
            // kept, whereas the library shows a seconds wheel to pick them.
            if (!type[5]) chosen.set(Calendar.SECOND, 0);
            chosen.set(Calendar.MILLISECOND, 0);
            if (type[3] || type[4]) {
                TimePickerDialog timeDialog = new TimePickerDialog(context, (tv, hour, minute) -> {
                    chosen.set(Calendar.HOUR_OF_DAY, type[3] ? hour : 0);
                    chosen.set(Calendar.MINUTE, type[4] ? minute : 0);
                    deliver(chosen, tv);
                }, chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE), true);
                timeDialog.setCanceledOnTouchOutside(outSideCancelable);
                timeDialog.show();
            } else {
                deliver(chosen, view);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        if (endDate != null) dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        if (title != null) dialog.setTitle(title);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    // the wheels cannot go past the range, so a pick outside it lands on its nearest end
    private void deliver(Calendar chosen, View v) {
        if (startDate != null && chosen.before(startDate)) chosen.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && chosen.after(endDate)) chosen.setTimeInMillis(endDate.getTimeInMillis());
        // v is the platform DatePicker or TimePicker here, whereas the library passes the submit
        // button that was tapped.
        listener.onTimeSelect(chosen.getTime(), v);
    }
}
