/*
 * Room entity for one node of the organization tree, stored in table organization; it implements
 * NodeId so tree code can link nodes through getCId and getPId, which return id and parentId.
 */
package com.aldevia.device_manage.ui.ledger.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.aldevia.device_manage.widgets.treeview.NodeId;

/**
 * 中台组织架构（项目树）的节点，保存在表 organization；type 为项目的节点 projectId 即项目编码
 */
@Entity(tableName = "organization")
public class OrganizationDbData implements NodeId {
    /**
     * Room primary key; it must never be null, so it starts with a non-null default before setId
     * is called.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    private String name;
    private String parentId;
    private String projectId;
    private int type;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The tree reads the node's own identity from the row id.
     */
    @Override
    public String getCId() {
        return id;
    }

    @Override
    public String getPId() {
        return parentId;
    }
}
