package com.aldevia.device_manage.ui.task.model;

public class ClassifySpace {
    public String projectId;
    public String id;
    public String name;
    public int toBeReceiveCount;
    public int todoCount;
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getToBeReceiveCount() {
        return toBeReceiveCount;
    }

    public int getTodoCount() {
        return todoCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setName(String a) {
        this.name = a;
    }

    public void setProjectId(String a) {
        this.projectId = a;
    }

    public void setToBeReceiveCount(int a) {
        this.toBeReceiveCount = a;
    }

    public void setTodoCount(int a) {
        this.todoCount = a;
    }
}
