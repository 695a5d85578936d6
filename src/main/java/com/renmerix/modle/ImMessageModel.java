/*
 * Carries one message in the form serialized over the IM socket: the message id, sender and
 * session, the content with its integer type codes, free-form extra text and the creation time,
 * through plain getters and setters.
 */
package com.renmerix.modle;

import java.util.Date;

/**
 * A message as it travels over the IM socket (JSON).
 */
public class ImMessageModel {
    private String msgId;
    private String fromUserId;
    private String sessionId;
    private String content;
    /**
     * Integer codes that stay 0 when never set.
     */
    private int msgType;
    private int chatType;
    private String extra;
    /**
     * The getter hands out the same Date object, so a caller that changes it changes this model
     * too.
     */
    private Date createDate;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
