/*
 * Holds the content of a public account message: an account name, a large image and its text, an
 * extra string, and a list of PublicContent entries. It is a plain data holder with no checks.
 * Getters return the stored references as they are, so a caller that changes the returned list
 * changes this object's list, and each field stays null until its setter runs.
 */
package com.pelvetra.imlibrary.messagecontent;

import java.util.List;

public class PublicMessageContent {

    private String bigconteng;
    private String accountName;
    private String bigImage;
    private List<PublicContent> msgList;
    private String extra;

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getBigconteng() {
        return bigconteng;
    }

    public void setBigconteng(String bigconteng) {
        this.bigconteng = bigconteng;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public List<PublicContent> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<PublicContent> msgList) {
        this.msgList = msgList;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing PublicMessageContent
     * and is created as outer.new PublicContent(). Each entry pairs an image address with its
     * text.
     */
    public class PublicContent {

        private String imageUrl;
        private String msgContnet;

        public String getMsgContnet() {
            return msgContnet;
        }

        public void setMsgContnet(String msgContnet) {
            this.msgContnet = msgContnet;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
