/*
 * Plain Serializable bean; besides the url and name it carries the image's width, height and file
 * size, none of them checked or derived here, so unset numbers read 0 and unset strings null.
 */
package com.bravelin.client.ui.enjoylinkim.model;

import java.io.Serializable;

/**
 * Content (JSON) of an image message: the uploaded url and the local file name.
 */
public class ImageInfoModel implements Serializable {

    private String name;
    private String url;
    /**
     * Width and height have no unit fixed here; a caller that computes an aspect ratio from them
     * has to handle 0.
     */
    private int width;
    private int height;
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

}
