package com.aldevia.device_manage.event;

public class RefreshDataEvent {
    public int taskType;
}
