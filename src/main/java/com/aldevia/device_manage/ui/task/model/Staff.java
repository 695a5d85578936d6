/*
 * Describes a staff member with contact details, skill labels and roles, plus a selected flag for
 * picking members. Email, phone, project id and roles can be set but have no getters, so code
 * reading them uses the public fields.
 */
package com.aldevia.device_manage.ui.task.model;

import java.util.List;

public class Staff {
    public String id;
    public String name;
    /**
     * Null until setLabels is called or the field is assigned; the getter returns the same list,
     * not a copy.
     */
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabels(List<SkillLabel> labels) {
        this.labels = labels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Minimal id-and-name pair for a role; the no-argument constructor leaves both null.
     */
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
