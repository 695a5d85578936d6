/*
 * Generic event that holds a string argument and an event name; neither constructor sets the name,
 * so it starts null.
 */
package com.aldevia.device_manage.event;

public class CommonEvent {
    public String arg0;
    public String event;

    public CommonEvent(String arg0) {
        this.arg0 = arg0;
    }

    public CommonEvent() {
    }

    public String getEvent() {
        return event;
    }
}
