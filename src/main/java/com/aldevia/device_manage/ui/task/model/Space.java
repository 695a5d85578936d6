/*
 * Describes a space as an entry in a screen filter tree, with id as item id, parentId as parent id
 * and name as display text. rootId and type are held alongside but take no part in the tree links.
 */
package com.aldevia.device_manage.ui.task.model;

import com.aldevia.device_manage.widgets.screen.IScreenViewData;

public class Space implements com.aldevia.device_manage.widgets.screen.IScreenViewData {
    public String arg1;
    public String id;
    public String name;
    /**
     * Selection state read through isSelected; nothing else in this class changes it.
     */
    public boolean selected;
    public String text;
    public String type;
    public String itemId;
    public String itemParentId;
    public String parentId;
    public String rootId;
    public String screenViewText;

    public Space(String id, String name) {
        // Leaves parentId null, so a space built this way reports no parent id.
        this.id = id; this.name = name;
    }

    public Space() {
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

    public String getParentId() {
        return parentId;
    }

    /**
     * Returned as is; unlike parentId it is not exposed through the screen-view interface.
     */
    public String getRootId() {
        return rootId;
    }

    public String getScreenViewText() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }
}
