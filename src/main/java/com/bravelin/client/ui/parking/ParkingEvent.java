/*
 * Wraps one message string, set at construction and read through getMsg.
 */
package com.bravelin.client.ui.parking;

/**
 * 停车event
 */
public class ParkingEvent {
    private String mMsg;

    public String getMsg() {
        return mMsg;
    }

    public ParkingEvent(String msg) {
        mMsg = msg;
    }
}
