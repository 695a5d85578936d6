package com.aldevia.device_manage.event;

import com.aldevia.device_manage.ui.task.model.Staff;
import java.util.List;

public class AddStaffEvent {
    public List<Staff> selectedStaffs;
    public List<Staff> staffList;

    public AddStaffEvent(List<Staff> selectedStaffs) {
        this.selectedStaffs = selectedStaffs;
    }

    public AddStaffEvent() {
    }
}
