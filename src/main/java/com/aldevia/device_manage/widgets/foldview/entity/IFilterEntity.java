package com.aldevia.device_manage.widgets.foldview.entity;

public class IFilterEntity {
    public String id;
    public String name;
    public String parentId;
    public String rootId;
    public int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRootId() {
        return rootId;
    }

    public int getType() {
        return type;
    }
}
