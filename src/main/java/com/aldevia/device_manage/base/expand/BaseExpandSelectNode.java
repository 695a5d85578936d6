package com.aldevia.device_manage.base.expand;

public class BaseExpandSelectNode {
    public String childNode;
    public boolean expanded;
    public boolean selected;

    public String getChildNode() {
        return childNode;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean a) {
        this.selected = a;
    }
}
