/*
 * Event carrying an int task type, which stays 0 when the event is built without arguments.
 */
package com.aldevia.device_manage.event;

public class RefreshDataEvent {
    public int taskType;

    public RefreshDataEvent(int taskType) {
        this.taskType = taskType;
    }

    public RefreshDataEvent() {
    }
}
