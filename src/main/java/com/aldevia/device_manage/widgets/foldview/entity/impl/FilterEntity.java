/*
 * Holds one space node and serves it both as a filter-tree node and as a popup item:
 * getScreenViewText and getItemId return the same name and id fields, and getItemParentId returns
 * the parent id. isFirst and isSelected are public fields set by callers, and setSelected writes
 * the same isSelected field the popup reads.
 */
package com.aldevia.device_manage.widgets.foldview.entity.impl;

import com.aldevia.device_manage.widgets.foldview.entity.BaseContactEntity;
import com.aldevia.device_manage.widgets.foldview.entity.IFilterEntity;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

/**
 * 空间筛选节点：isFirst 为面包屑的根，isLast 为没有下级的空间（房屋），isSelected 为当前所在层
 */
public class FilterEntity extends BaseContactEntity implements IFilterEntity, IScreenViewData {
    private final String rootId;
    private final String parentId;
    private final int type;
    public boolean isFirst;
    public boolean isLast;
    public boolean isSelected;

    public FilterEntity(String id, String rootId, String parentId, String name, int type) {
        this.id = id;
        this.rootId = rootId;
        this.parentId = parentId;
        this.name = name;
        this.type = type;
        // Computed once here: type 5 or more gives true, type 4 gives false; a later write to the
        // public field replaces it.
        this.isLast = type >= 5;
    }

    @Override
    public String getRootId() {
        return rootId;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getScreenViewText() {
        return name;
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String getItemParentId() {
        return parentId;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
