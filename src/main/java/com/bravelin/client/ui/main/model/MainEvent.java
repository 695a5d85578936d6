/*
 * Immutable event carrying a single message string, fixed at construction.
 */
package com.bravelin.client.ui.main.model;

public class MainEvent {
    private String mMsg;

    public MainEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
