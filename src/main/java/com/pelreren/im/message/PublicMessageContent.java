/*
 * Holds a public-account message as plain getters and setters: a bigImage and bigconteng pair, the
 * account name, a list of PublicContent entries and a free-form extra string.
 */
package com.pelreren.im.message;

import java.util.List;

public class PublicMessageContent {
    
private String bigImage;
    
    private String bigconteng;
    
    private String accountName;
    
    /**
     * The setter stores the given list reference itself, so later changes made through either
     * reference show up in both places.
     */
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
     * to create it (outer.new PublicContent()). It cannot be built on its own. Each entry pairs
     * one text, msgContnet, with one image URL.
     */
    public class PublicContent {
        
        private String msgContnet;
        
        private String imageUrl;
        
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
