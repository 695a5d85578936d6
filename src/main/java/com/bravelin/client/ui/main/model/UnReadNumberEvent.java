/*
 * Immutable event carrying one int value, set only by the constructor.
 */
package com.bravelin.client.ui.main.model;

public class UnReadNumberEvent {
    private int mMsg;

    public UnReadNumberEvent(int msg) {
        mMsg = msg;
    }

    public int getMsg() {
        return mMsg;
    }
}
