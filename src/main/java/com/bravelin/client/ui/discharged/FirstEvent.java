/*
 * Holds one message string, fixed at construction and returned unchanged by getMsg.
 */
package com.bravelin.client.ui.discharged;

public class FirstEvent {
    private String mMsg;

    public FirstEvent(String msg){
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
