package com.aldevia.device_manage.ui.task.model;

public class Space {
    public String arg1;
    public String id;
    public String name;
    public String text;
    public String type;
    public String parentId;
    public String rootId;

    public Space(String type, String arg1) {
        this.type = type; this.arg1 = arg1;
    }

    public Space() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRootId() {
        return rootId;
    }

    public String getType() {
        return type;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setName(String a) {
        this.name = a;
    }

    public void setParentId(String a) {
        this.parentId = a;
    }

    public void setRootId(String a) {
        this.rootId = a;
    }

    public void setType(String a) {
        this.type = a;
    }
}
