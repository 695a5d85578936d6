/*
 * Carries one message string over EventBus; the result dialog posts it with "refrash" once its
 * button is tapped.
 */
package com.bravelin.client.ui.getwork.model;

public class GetWorkEvent {
    //刷新抢单工单列表
    private String mMsg;
    public GetWorkEvent(String mMsg) {
        this.mMsg = mMsg;
    }


    public String getMsg() {
        return mMsg;
    }


}
