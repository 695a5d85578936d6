package com.aldevia.device_manage.event;

import java.util.List;

public class AddStaffEvent {
    public List<Object> staffList;
}
