package com.aldevia.device_manage.ui.task.model;

import java.util.List;

public class Staff {
    public String id;
    public String name;
    public List<SkillLabel> labels;
    public boolean selected;
    public String email;
    public String phone;
    public String projectId;
    public List<Role> roles;

    public Staff(String id, String name) {
        this.id = id; this.name = name;
    }

    public Staff() {
    }

    public String getId() {
        return id;
    }

    public List<SkillLabel> getLabels() {
        return labels;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEmail(String a) {
        this.email = a;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setLabels(List<SkillLabel> a) {
        this.labels = a;
    }

    public void setName(String a) {
        this.name = a;
    }

    public void setPhone(String a) {
        this.phone = a;
    }

    public void setProjectId(String a) {
        this.projectId = a;
    }

    public void setRoles(List<Role> a) {
        this.roles = a;
    }

    public void setSelected(boolean a) {
        this.selected = a;
    }

    public static class Role {
        public String id;
        public String name;

        public Role(String id, String name) {
            this.id = id; this.name = name;
        }

        public Role() {
        }
    }
}
