/*
 * Plain Serializable bean with six string fields, each with a getter and setter. Nothing is
 * checked or converted, and every field stays null until set.
 */
package com.bravelin.client.util.rong;

import java.io.Serializable;

/**
 * Content (JSON) of a business notice message: objectType says which business object (objectId) it is about.
 */
public class ContentModel implements Serializable {

    /**
     * Kept apart from objectType; this class never relates the two.
     */
    private String type;
    private String title;
    private String content;
    /**
     * Stored exactly as given; nothing here checks that it is a valid url.
     */
    private String imageUrl;
    /**
     * Read together with objectId; neither is checked against the other.
     */
    private String objectType;
    private String objectId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

}
