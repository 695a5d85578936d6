/*
 * Represents a video chat message on top of GIMBaseMessageModel. A caller takes a fresh object
 * from messageInstance, then chains setters for chat type, file path, session id and extra. The
 * path is stored as the base class content. Each setter returns the same object, and the getters
 * pass through to the base class, except getMsgType.
 */
package com.pelvetra.imlibrary.message;

import com.pelreren.im.model.MsgTypeEnum;

import java.util.Date;

public class GIMVedioMessage extends GIMBaseMessageModel {

    /**
     * Null until the first messageInstance call; after that it refers to the most recently created
     * video message.
     */
    private static GIMVedioMessage gimVedioMessage;

    /**
     * Set once per object from MsgTypeEnum.video. No setter exists, and getMsgType returns this
     * field rather than a value held in the base class.
     */
    private int msgType = MsgTypeEnum.video.getValue();

    private GIMVedioMessage() {
    }

    /**
     * Each call builds a new message and stores it in the shared static field. The setters return
     * the message they are called on.
     */
    public static GIMVedioMessage messageInstance() {
        gimVedioMessage = new GIMVedioMessage();
        return gimVedioMessage;
    }

    @Override
    public int getChatType() {
        return super.getChatType();
    }

    public GIMVedioMessage setVedioChatType(int chatType) {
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

    public GIMVedioMessage setVedioPath(String path) {
        super.setContent(path);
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

    public GIMVedioMessage setVedioSessionId(String sessionId) {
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

    public GIMVedioMessage setVedioExtra(String extra) {
        super.setExtra(extra);
        return this;
    }
}
