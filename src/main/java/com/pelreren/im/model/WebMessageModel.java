/*
 * Carries one web message: a WebMsgAction stating its kind, a string payload, the socket it came
 * from and its creation time.
 */
package com.pelreren.im.model;

import java.util.Date;

public class WebMessageModel {
    
    /**
     * The action is held as the enum itself. An int code can be converted to it with
     * WebMsgAction.typeOfValue, which yields None for unknown codes.
     */
    private WebMsgAction action;
    
    private String content;

    private String fromSocket;
    
    /**
     * Date is mutable, and both the getter and the setter pass the same reference through, so a
     * caller who changes it changes this model.
     */
    private Date createDate;
    
    public WebMsgAction getAction() {
        return action;
    }

    public void setAction(WebMsgAction action) {
        this.action = action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromSocket() {
        return fromSocket;
    }

    public void setFromSocket(String fromSocket) {
        this.fromSocket = fromSocket;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
