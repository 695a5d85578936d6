package com.aldevia.device_manage.ui.task.model;

import java.util.List;

public class TaskSpaceDevice {
    public List<Task> taskList;
    public String id;
    public String name;
    public String no;
    public String qrCodeId;
    public String typeId;
    public boolean expanded;
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    public List<Task> getTaskList() {
        return taskList;
    }

    public String getTypeId() {
        return typeId;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExpanded(boolean a) {
        this.expanded = a;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setName(String a) {
        this.name = a;
    }

    public void setNo(String a) {
        this.no = a;
    }

    public void setQrCodeId(String a) {
        this.qrCodeId = a;
    }

    public void setSelected(boolean a) {
        this.selected = a;
    }

    public void setTaskList(List<Task> a) {
        this.taskList = a;
    }

    public void setTypeId(String a) {
        this.typeId = a;
    }
}
