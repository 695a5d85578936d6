package com.aldevia.device_manage.event;

public class InputValueAbnormalEvent {
    public int position;
    public String task;
}
