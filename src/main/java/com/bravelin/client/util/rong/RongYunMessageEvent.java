package com.bravelin.client.util.rong;

/**
 * EventBus event for a business IM notice handled in the app, e.g. "pay_code_success".
 */
public class RongYunMessageEvent {

    private String msg;

    public RongYunMessageEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
