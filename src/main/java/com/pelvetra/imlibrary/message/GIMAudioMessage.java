/*
 * Represents an audio chat message on top of GIMBaseMessageModel. A caller takes a fresh object
 * from messageInstance, then chains setters for chat type, content, session id and extra. Each
 * setter stores its value in the base class and returns the same object. The getters pass through
 * to the base class, except getMsgType.
 */
package com.pelvetra.imlibrary.message;

import com.pelreren.im.model.MsgTypeEnum;

import java.util.Date;

public class GIMAudioMessage extends GIMBaseMessageModel {

    /**
     * Null until the first messageInstance call; after that it refers to the most recently created
     * audio message.
     */
    private static GIMAudioMessage gimAudioMessage;

    /**
     * Set once per object from MsgTypeEnum.audio. No setter exists, and getMsgType returns this
     * field rather than a value held in the base class.
     */
    private int msgType = MsgTypeEnum.audio.getValue();

    private GIMAudioMessage() {
    }

    /**
     * Each call builds a new message and stores it in the shared static field. The chained setters
     * return this object.
     */
    public static GIMAudioMessage messageInstance() {
        gimAudioMessage = new GIMAudioMessage();
        return gimAudioMessage;
    }

    @Override
    public int getChatType() {
        return super.getChatType();
    }

    public GIMAudioMessage setImageChatType(int chatType) {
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
    public void setMsgId(String msgId) {
        super.setMsgId(msgId);
    }

    @Override
    public String getContent() {
        return super.getContent();
    }

    public GIMAudioMessage setAudioe(String content) {
        super.setContent(content);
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

    public GIMAudioMessage setAudioSessionId(String sessionId) {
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

    public GIMAudioMessage setImageExtra(String extra) {
        super.setExtra(extra);
        return this;
    }
}
