/*
 * Describes a task photo in one of two states: a local file given by path, or an uploaded file
 * given by id and url. getLoadResource picks the one to display, and Serializable lets it be put
 * into an Intent or Bundle.
 */
package com.aldevia.device_manage.ui.task.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 任务图片：本地拍的照片（path）或已上传的文件（id、url）
 */
public class TaskImage implements Serializable {
    private String id;
    private String url;
    private String path;
    private String name;

    /**
     * 本地照片
     */
    public TaskImage(String path, String name) {
        this.path = path;
        this.name = name;
    }

    /**
     * 已上传的文件
     */
    public TaskImage(String id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 显示用的地址：有本地文件时用本地路径，否则用下载地址
     */
    public String getLoadResource() {
        // Prefers the local path, so an image that has both shows the local copy; with neither set
        // the result is null.
        return !TextUtils.isEmpty(path) ? path : url;
    }
}
