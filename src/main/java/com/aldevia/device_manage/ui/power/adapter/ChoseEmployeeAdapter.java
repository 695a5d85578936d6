package com.aldevia.device_manage.ui.power.adapter;

import com.aldevia.device_manage.ui.power.ChoseEmployeeActivity;
import com.aldevia.device_manage.ui.task.model.Staff;
import java.util.List;

public class ChoseEmployeeAdapter {
    public ChoseEmployeeActivity arg0;
    public int itemCount;
    public ChoseEmployeeActivity onPickListener;

    public ChoseEmployeeAdapter(ChoseEmployeeActivity arg0) {
        this.arg0 = arg0;
    }

    public ChoseEmployeeAdapter() {
    }

    public int getItemCount() {
        return itemCount;
    }

    public void replace(List<Staff> a) {
        
    }

    public void setOnPickListener(ChoseEmployeeActivity a) {
        this.onPickListener = a;
    }

    public static interface OnPickListener {
    }
}
