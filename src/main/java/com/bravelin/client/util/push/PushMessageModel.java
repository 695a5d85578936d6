/*
 * Plain Serializable bean with five string fields, each with a getter and setter, no checks, and
 * null until set.
 */
package com.bravelin.client.util.push;

import java.io.Serializable;

/**
 * Serializable, so an instance can be passed as an Intent extra or in a Bundle.
 */
public class PushMessageModel  implements Serializable {

    private String uuId;
    private String type;
    private String objectId;
    private String title;
    private String content;

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
