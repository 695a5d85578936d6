/*
 * Represents a text chat message on top of GIMBaseMessageModel. A caller takes a fresh object from
 * messageInstance, then chains setters for chat type, content, session id and extra, each
 * returning the same object. The content setter caps the text at the client's maximum length
 * before storing it. The getters pass through to the base class, except getMsgType.
 */
package com.pelvetra.imlibrary.message;

import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.MsgTypeEnum;

import java.util.Date;

public class GIMTextMessage extends GIMBaseMessageModel {

    /**
     * Null until the first messageInstance call; after that it refers to the most recently created
     * text message.
     */
    private static GIMTextMessage gimTextMessage;
    /**
     * Set once per object from MsgTypeEnum.text and returned by getMsgType; no setter changes it.
     */
    private int msgType = MsgTypeEnum.text.getValue();

    private GIMTextMessage() {
    }

    /**
     * Each call builds a new message and stores it in the shared static field. The chained setters
     * return the message they are called on.
     */
    public static GIMTextMessage messageInstance() {
        gimTextMessage = new GIMTextMessage();
        return gimTextMessage;
    }


    @Override
    public int getChatType() {
        return super.getChatType();
    }

    public GIMTextMessage setTextChatType(int chatType) {
        super.setChatType(chatType);
        return this;
    }

    @Override
    public int getMsgType() {
        return msgType;
    }

    @Override
    public String getMsgId() {
        return super.getMsgId();
    }

    @Override
    public String getContent() {
        return super.getContent();
    }

    public GIMTextMessage setTextContent(String content) {
        // Text longer than ImGhomeIMClient.maxTextLength keeps only its first maxTextLength chars.
        // For example, with a limit of 5, "abcdefg" is stored as "abcde" and "abc" is stored
        // unchanged. content must be non-null, because length() is called on it before anything
        // else.
        if (content.length() > ImGhomeIMClient.maxTextLength) {
            super.setContent(content.substring(0, ImGhomeIMClient.maxTextLength));
        } else {
            super.setContent(content);
        }
        return this;
    }

    @Override
    public String getFromUserId() {
        return super.getFromUserId();
    }

    @Override
    public String getSessionId() {
        return super.getSessionId();
    }

    public GIMTextMessage setTextSessionId(String sessionId) {
        super.setSessionId(sessionId);
        return this;
    }

    @Override
    public Date getCreateDate() {
        return super.getCreateDate();
    }

    @Override
    public String getExtra() {
        return super.getExtra();
    }

    public GIMTextMessage setTextExtra(String extra) {
        super.setExtra(extra);
        return this;
    }
}
