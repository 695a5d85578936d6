package com.aldevia.device_manage.ui.task.model;

public class TaskImage {
    public String id;
    public String loadResource;
    public String name;
    public String path;
    public String url;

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
