package com.aldevia.device_manage.ui.task.model;

import com.aldevia.device_manage.base.expand.BaseExpandSelectNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.ArrayList;
import java.util.List;

public class TaskSpaceDevice extends BaseExpandSelectNode {
    public List<BaseNode> childNode;
    public List<Task> taskList;
    public String id;
    public String name;
    public String no;
    public String qrCodeId;
    public String typeId;

    public List<BaseNode> getChildNode() {
        return childNode;
    }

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

    public void setTaskList(List<Task> a) {
        this.taskList = a; this.childNode = a == null ? null : new java.util.ArrayList<BaseNode>(a);
    }

    public void setTypeId(String a) {
        this.typeId = a;
    }
}
