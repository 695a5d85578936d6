package com.bravelin.client.ui.enjoylinkim.model;

import java.io.Serializable;

/**
 * Content (JSON) of a custom IM message: type 1 carries a work order (content = WorkMessageBean JSON), type 2 a business notice (content = ContentModel JSON).
 */
public class CustomMessageBean implements Serializable {

    private int type;
    private String content;
    private String objectType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

}
