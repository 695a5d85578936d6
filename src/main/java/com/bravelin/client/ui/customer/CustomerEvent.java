/*
 * Holds a single message string set at construction, read through getMsg.
 */
package com.bravelin.client.ui.customer;

public class CustomerEvent {
    private String mMsg;

    public CustomerEvent(String event){
        mMsg = event;
    }
    public String getMsg(){
        return mMsg;
    }
}
