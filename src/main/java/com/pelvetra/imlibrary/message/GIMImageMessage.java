/*
 * Represents an image chat message on top of GIMBaseMessageModel. A caller takes a fresh object
 * from messageInstance, then chains setters for chat type, image address, session id and extra.
 * The image address is stored as the base class content. Each setter returns the same object, and
 * the getters pass through to the base class, except getMsgType.
 */
package com.pelvetra.imlibrary.message;

import com.pelreren.im.model.MsgTypeEnum;

import java.util.Date;

public class GIMImageMessage extends GIMBaseMessageModel {

    /**
     * Null until the first messageInstance call; after that it refers to the most recently created
     * image message.
     */
    private static GIMImageMessage gimImageMessage;
    /**
     * Set once per object from MsgTypeEnum.image. No setter exists, and getMsgType returns this
     * field rather than a value held in the base class.
     */
    private int msgType = MsgTypeEnum.image.getValue();

    private GIMImageMessage() {
    }

    /**
     * Each call builds a new message and stores it in the shared static field. The setters return
     * the message they are called on.
     */
    public static GIMImageMessage messageInstance() {
        gimImageMessage = new GIMImageMessage();
        return gimImageMessage;
    }

    @Override
    public int getChatType() {
        return super.getChatType();
    }

    public GIMImageMessage setImageChatType(int chatType) {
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

    public GIMImageMessage setImageUrl(String imageUrl) {
        super.setContent(imageUrl);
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

    public GIMImageMessage setImageSessionId(String sessionId) {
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

    public GIMImageMessage setImageExtra(String extra) {
        super.setExtra(extra);
        return this;
    }
}
