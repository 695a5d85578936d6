package com.aldevia.device_manage.event;

public class CommonEvent {
    public String event;

    public String getEvent() {
        return event;
    }
}
