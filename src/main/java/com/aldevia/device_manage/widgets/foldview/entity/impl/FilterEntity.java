package com.aldevia.device_manage.widgets.foldview.entity.impl;

public class FilterEntity {
    public boolean isFirst;
    public boolean isLast;
    public boolean isSelected;
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
