/*
 * Bean for one announcement as id, title and URL strings. Unlike the nested AnnoModel in
 * GetAnnoListResult, it is not Serializable and has no type or publish date.
 */
package com.bravelin.client.model.anno;

/**
 * 公告
 */
public class AnnoModel {
    private String annoId;
    private String title;
    private String annoUrl;

    public String getAnnoId() {
        return annoId;
    }

    public void setAnnoId(String annoId) {
        this.annoId = annoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnnoUrl() {
        return annoUrl;
    }

    public void setAnnoUrl(String annoUrl) {
        this.annoUrl = annoUrl;
    }
}
