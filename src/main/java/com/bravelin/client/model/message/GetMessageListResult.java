/*
 * Reply model for a message list. result holds the page's entries as MessageModel beans, alongside
 * whatever BaseResultModel carries. Every entry field is a String with a plain getter and setter,
 * so a field-based JSON mapper can fill this type directly.
 */
package com.bravelin.client.model.message;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of gmc/msg/msgListQuery.do: one page of the user's messages; msgType says what msgObject points at.
 */
public class GetMessageListResult extends BaseResultModel {

    /**
     * Null when nothing filled it, for example a reply without a result array, so callers need to
     * check before iterating.
     */
    private List<MessageModel> result;

    public List<MessageModel> getResult() {
        return result;
    }

    public void setResult(List<MessageModel> result) {
        this.result = result;
    }

    /**
     * Static and Serializable, so one entry can be written with Java serialization apart from the
     * list that holds it.
     */
    public static class MessageModel implements Serializable {
        private String msgId;
        private String msgType;
        private String msgTitle;
        private String msgContent;
        private String msgObject;
        /**
         * Read status and creation date stay as text, and this class does no number or date
         * parsing.
         */
        private String readStatus;
        private String createDate;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getMsgObject() {
            return msgObject;
        }

        public void setMsgObject(String msgObject) {
            this.msgObject = msgObject;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(String readStatus) {
            this.readStatus = readStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

    }

}
