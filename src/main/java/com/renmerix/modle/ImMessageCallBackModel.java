package com.renmerix.modle;

/**
 * Receipt sent on the "11_" channel: action 2 with the ids of the messages received.
 */
public class ImMessageCallBackModel {
    private int action;
    private String fromUserId;
    private String msgIds;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(String msgIds) {
        this.msgIds = msgIds;
    }
}
