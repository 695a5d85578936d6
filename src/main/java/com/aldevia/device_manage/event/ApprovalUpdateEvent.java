/*
 * Event that carries one id string, set through its only constructor.
 */
package com.aldevia.device_manage.event;

public class ApprovalUpdateEvent {
    public String id;

    public ApprovalUpdateEvent(String id) {
        this.id = id;
    }
}
