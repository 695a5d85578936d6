package com.aldevia.device_manage.ui.power.adapter;

import com.aldevia.device_manage.ui.power.ChoseEmployeeActivity;
import com.aldevia.device_manage.ui.task.model.Staff;
import java.util.List;

public class ChoseEmployeeAdapter {
    public int itemCount;
    public ChoseEmployeeActivity onPickListener;

    public int getItemCount() {
        return itemCount;
    }

    public void replace(List<Staff> a) {
        
    }

    public void setOnPickListener(ChoseEmployeeActivity a) {
        this.onPickListener = a;
    }

    public static class OnPickListener {
    }
}
