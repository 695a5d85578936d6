// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView; not served by Maven Central):
// the platform DatePickerDialog; the chosen day goes to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, day, 0, 0, 0);
            listener.onTimeSelect(chosen.getTime(), view);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
