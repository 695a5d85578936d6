/*
 * Has the same shape as PublicMessageContent but adds an action string both to the whole message
 * and to each entry in msgList. Callers can therefore attach one action to the message and a
 * separate action to each item.
 */
package com.pelreren.im.message;

import java.util.List;

public class PublicMessageContentModel {
    
private String bigImage;
    
    private String bigconteng;
    
    private String accountName;
    
    private List<PublicContent> msgList;
    
    private String extra;
    
    /**
     * This message-level action is separate from the action on each PublicContent entry, and the
     * code never copies one into the other.
     */
    private String action;
    
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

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
     * This is a separate type from PublicMessageContent.PublicContent even though it has the same
     * name. A List of one cannot be assigned to a field expecting the other. Because it is
     * non-static, creating one needs an enclosing PublicMessageContentModel instance.
     */
    public class PublicContent {
        
        private String msgContnet;
        
        private String imageUrl;
        
        private String action;
        
        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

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
