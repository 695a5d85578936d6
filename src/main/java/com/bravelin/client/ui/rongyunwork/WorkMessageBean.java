/*
 * Holds the fields of a work-order chat message as plain get/set pairs: order id, source, text,
 * image URL and user id. It implements Serializable, so an instance can be passed on by Java
 * serialization.
 */
package com.bravelin.client.ui.rongyunwork;

import java.io.Serializable;

/**
 * Content (JSON) of a work-order message sent from a chat: the order's id, source and text.
 */
public class WorkMessageBean implements Serializable {

    private String workOrderId;
    private String source;
    private String content;
    /**
     * imageUrl and userID are carried besides the id, source and text; like every field here they
     * stay null until set.
     */
    private String imageUrl;
    private String userID;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

}
