package com.aldevia.device_manage.ui.task.model;

public class Subject {
    public String id;

    public String getId() {
        return id;
    }
}
