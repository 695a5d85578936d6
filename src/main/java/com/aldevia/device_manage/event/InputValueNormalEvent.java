package com.aldevia.device_manage.event;

public class InputValueNormalEvent {
    public String task;
}
