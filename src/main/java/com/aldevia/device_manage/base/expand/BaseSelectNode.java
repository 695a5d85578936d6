package com.aldevia.device_manage.base.expand;

public class BaseSelectNode {
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean a) {
        this.selected = a;
    }
}
