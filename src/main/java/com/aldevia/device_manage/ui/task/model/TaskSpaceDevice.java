package com.aldevia.device_manage.ui.task.model;

import java.util.List;

public class TaskSpaceDevice {
    public String id;
    public Object name;
    public Object no;
    public Object qrCodeId;
    public List<Task> taskList;
    public Object typeId;
    public boolean expanded;
    public boolean selected;

    public String getId() {
        return id;
    }

    public Object getName() {
        return name;
    }

    public Object getNo() {
        return no;
    }

    public Object getQrCodeId() {
        return qrCodeId;
    }

    public List<Task> getTaskList() {
        return taskList;
    }

    public Object getTypeId() {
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

    public void setName(Object a) {
        this.name = a;
    }

    public void setNo(Object a) {
        this.no = a;
    }

    public void setQrCodeId(Object a) {
        this.qrCodeId = a;
    }

    public void setSelected(boolean a) {
        this.selected = a;
    }

    public void setTaskList(List<Task> a) {
        this.taskList = a;
    }

    public void setTypeId(Object a) {
        this.typeId = a;
    }
}
