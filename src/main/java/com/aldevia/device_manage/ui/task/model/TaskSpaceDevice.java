/*
 * Represents a space device as an expandable, selectable node whose children are its tasks.
 * setTaskList keeps taskList and childNode in step, and childNode is what getChildNode hands to
 * the node tree.
 */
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

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    public void setTaskList(List<Task> taskList) {
        // childNode is a new list holding the same Task objects, so reordering or removing
        // children does not change taskList, while edits to a task show in both. A null list gives
        // null children, and assigning taskList directly skips this sync.
        this.taskList = taskList; this.childNode = taskList == null ? null : new java.util.ArrayList<BaseNode>(taskList);
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
