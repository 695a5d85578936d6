/*
 * Maps one chat message row of message_list_tab for ORMLite. The generated id is the row key.
 * Because useGetSet is set, the other annotated fields are read and written through their getters
 * and setters. Text columns use LONG_STRING, the numbers use INTEGER and updateTime uses DATE.
 */
package com.pelvetra.imlibrary.db;

import java.util.Date;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity of one message: sessionId is the receiver (user or group), fromUserId the sender; status 1 sent, 0 sending, -1 failed; readStatus 1 read, 0 unread.
 */
@DatabaseTable(tableName = "message_list_tab")
public class ImMessageTable {

    /**
     * Auto-increment row key assigned on insert; it has no getter or setter and does not use
     * useGetSet, so ORMLite reads and writes the field directly.
     */
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * With useGetSet, ORMLite calls getMessageId and setMessageId, so the accessor names must keep
     * matching the field name; the same holds for every annotated field below.
     */
    @DatabaseField(columnName = "messageId", dataType = DataType.LONG_STRING, useGetSet = true)
    private String messageId;
    @DatabaseField(columnName = "messageContent", dataType = DataType.LONG_STRING, useGetSet = true)
    private String messageContent;
    @DatabaseField(columnName = "messageType", dataType = DataType.INTEGER, useGetSet = true)
    private int messageType;
    @DatabaseField(columnName = "sessionId", dataType = DataType.LONG_STRING, useGetSet = true)
    private String sessionId;
    @DatabaseField(columnName = "fromUserId", dataType = DataType.LONG_STRING, useGetSet = true)
    private String fromUserId;
    @DatabaseField(columnName = "chatType", dataType = DataType.INTEGER, useGetSet = true)
    private int chatType;
    @DatabaseField(columnName = "extra", dataType = DataType.LONG_STRING, useGetSet = true)
    private String extra;
    /**
     * Holds the status codes given in the class comment (1, 0 or -1).
     */
    @DatabaseField(columnName = "status", dataType = DataType.INTEGER, useGetSet = true)
    private int status;
    /**
     * Holds 1 or 0 as given in the class comment; this is separate from status, so a sent message
     * can still be unread.
     */
    @DatabaseField(columnName = "readStatus", dataType = DataType.INTEGER, useGetSet = true)
    private int readStatus;
    @DatabaseField(columnName = "updateTime", dataType = DataType.DATE, useGetSet = true)
    private Date updateTime;

    /**
     * ORMLite creates each loaded row through this no-argument constructor and then fills the
     * fields through the setters.
     */
    public ImMessageTable() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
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

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
