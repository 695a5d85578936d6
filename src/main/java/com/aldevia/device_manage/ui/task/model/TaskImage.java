package com.aldevia.device_manage.ui.task.model;

public class TaskImage {
    public String absolutePath;
    public String id;
    public String mSignPath;
    public String name;
    public String url;
    public String loadResource;
    public String path;

    public TaskImage(String id, String url, String name) {
        this.id = id; this.url = url; this.name = name;
    }

    public TaskImage(String absolutePath, String name) {
        this.absolutePath = absolutePath; this.name = name;
    }

    public TaskImage() {
    }

    public String getId() {
        return id;
    }

    public String getLoadResource() {
        return loadResource;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String a) {
        this.id = a;
    }
}
