package com.aldevia.device_manage.event;

public class ApprovalUpdateEvent {
    public String data;
    public String id;

    public ApprovalUpdateEvent(String data) {
        this.data = data;
    }

    public ApprovalUpdateEvent() {
    }
}
