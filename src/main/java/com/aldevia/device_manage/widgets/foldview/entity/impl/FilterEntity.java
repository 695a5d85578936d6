package com.aldevia.device_manage.widgets.foldview.entity.impl;

public class FilterEntity {
    public Object arg1;
    public Object arg2;
    public int arg4;
    public String id;
    public String isFirst;
    public String isLast;
    public String isSelected;
    public String name;
    public String parentId;
    public String projectId;
    public String rootId;

    public FilterEntity(String id, String isFirst, String isLast, String isSelected, int arg4) {
        this.id = id; this.isFirst = isFirst; this.isLast = isLast; this.isSelected = isSelected; this.arg4 = arg4;
    }

    public FilterEntity(String id, String projectId, Object arg2, String name, int arg4) {
        this.id = id; this.projectId = projectId; this.arg2 = arg2; this.name = name; this.arg4 = arg4;
    }

    public FilterEntity(Object arg2, Object arg1, Object arg2, String isFirst, int arg4) {
        this.arg2 = arg2; this.arg1 = arg1; this.arg2 = arg2; this.isFirst = isFirst; this.arg4 = arg4;
    }

    public FilterEntity() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
