package com.aldevia.device_manage.ui.ledger.model;

public class OrganizationDbData {
    public String name;
    public String projectId;

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }
}
