package com.aldevia.device_manage.ui.task.model;

public class Subject {
    public int level;
    public String name;
    public String parentId;
    public String id;

    public Subject(String name, String parentId) {
        this.name = name; this.parentId = parentId;
    }

    public Subject() {
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setLevel(int a) {
        this.level = a;
    }

    public void setName(String a) {
        this.name = a;
    }

    public void setParentId(String a) {
        this.parentId = a;
    }
}
