/*
 * Carries one string message through EventBus to switch or reset the invite tab state.
 */
package com.bravelin.client.ui.invite;

public class InvitingEvent {
       private String mMsg;

    public InvitingEvent(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getMsg() {
        return mMsg;
    }
}
