/*
 * Plain Serializable bean with getters and setters and no logic, so it can be filled from JSON or
 * passed in a Bundle; nothing is checked or defaulted, so an unset url or name reads null and an
 * unset duration or size reads 0.
 */
package com.bravelin.client.ui.enjoylinkim.model;

import java.io.Serializable;

/**
 * Content (JSON) of a voice message: the uploaded url and its length in seconds.
 */
public class AudioInfoModel implements Serializable {

    private String name;
    private String url;
    private long duration;
    private long fileSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

}
