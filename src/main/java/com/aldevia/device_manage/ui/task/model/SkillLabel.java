package com.aldevia.device_manage.ui.task.model;

import java.util.List;

public class SkillLabel {
    public String id;
    public String name;
    public List<String> childLabelIds;
    public String parentId;
    public String projectId;

    public SkillLabel(String id, String name) {
        this.id = id; this.name = name;
    }

    public SkillLabel() {
    }

    public List<String> getChildLabelIds() {
        return childLabelIds;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setChildLabelIds(List<String> a) {
        this.childLabelIds = a;
    }

    public void setParentId(String a) {
        this.parentId = a;
    }

    public void setProjectId(String a) {
        this.projectId = a;
    }
}
