/*
 * Event that carries a list of Staff; the no-arg constructor leaves the list null.
 */
package com.aldevia.device_manage.event;

import com.aldevia.device_manage.ui.task.model.Staff;
import java.util.List;

public class AddStaffEvent {
    public List<Staff> staffList;

    public AddStaffEvent(List<Staff> staffList) {
        this.staffList = staffList;
    }

    public AddStaffEvent() {
    }
}
