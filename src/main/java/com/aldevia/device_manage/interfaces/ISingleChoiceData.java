package com.aldevia.device_manage.interfaces;

public class ISingleChoiceData {
    public String viewText;
    public boolean selected;

    public String getViewText() {
        return viewText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean a) {
        this.selected = a;
    }
}
