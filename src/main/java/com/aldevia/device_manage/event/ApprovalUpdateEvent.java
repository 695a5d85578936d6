package com.aldevia.device_manage.event;

public class ApprovalUpdateEvent {
    public String id;
}
