/*
 * Represents a skill label that can sit in a screen filter tree. getItemId returns id and
 * getItemParentId returns parentId, which link labels to their parent, while getScreenViewText
 * shows name.
 */
package com.aldevia.device_manage.ui.task.model;

import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import java.util.List;

public class SkillLabel implements com.aldevia.device_manage.widgets.screen.IScreenViewData {
    public String id;
    public String name;
    public boolean selected;
    /**
     * Starts as an empty list, so getChildLabelIds is non-null unless a null list is passed to the
     * setter.
     */
    public List<String> childLabelIds = new java.util.ArrayList<>();
    public String itemId;
    public String itemParentId;
    public String screenViewText;
    public String parentId;
    public String projectId;

    public SkillLabel(String id, String name) {
        // This constructor leaves parentId and projectId null, so such a label reports no parent.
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

    public String getItemId() {
        return id;
    }

    public String getItemParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getScreenViewText() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChildLabelIds(List<String> childLabelIds) {
        this.childLabelIds = childLabelIds;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
