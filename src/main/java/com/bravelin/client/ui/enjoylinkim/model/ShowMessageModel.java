/*
 * Serializable bean with one field per stored message value plus the display label; it computes
 * nothing itself, so every value, the label included, is set by whoever builds the row.
 */
package com.bravelin.client.ui.enjoylinkim.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One chat row as the chat screen shows it: the stored message plus the time label computed against the row before it.
 */
public class ShowMessageModel implements Serializable {

    private String messageId;
    private int messageType;
    /**
     * Raw content string; the content beans beside this class (voice, image, custom, system)
     * describe the JSON it can hold.
     */
    private String messageContent;
    /**
     * The extra string, in the shape ImExtraModel describes.
     */
    private String extra;
    private String fromUserId;
    private String sessionId;
    /**
     * The getter returns this same Date object, so changing it in place also changes the row and
     * can leave its showTime out of date.
     */
    private Date updateTime;
    /**
     * Chat type, status and read status are int codes not defined here; unset, they read 0.
     */
    private int chatType;
    private int status;
    private int readStatus;
    /**
     * Since the label depends on the row before it, inserting, removing or reordering rows means
     * recomputing it for the row after the change.
     */
    private String showTime;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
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

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

}
