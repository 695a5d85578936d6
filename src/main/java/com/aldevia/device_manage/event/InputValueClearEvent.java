package com.aldevia.device_manage.event;

public class InputValueClearEvent {
    public String task;
}
