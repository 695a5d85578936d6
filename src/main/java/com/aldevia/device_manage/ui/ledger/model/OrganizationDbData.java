package com.aldevia.device_manage.ui.ledger.model;

public class OrganizationDbData {
    public String id;
    public String parentId;
    public int type;
    public String name;
    public String projectId;

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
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

    public void setProjectId(String a) {
        this.projectId = a;
    }

    public void setType(int a) {
        this.type = a;
    }
}
