package com.aldevia.device_manage.widgets;

public class CustomConstraintLayout {
    public boolean enabled;
    public boolean focusable;
    public boolean focusableInTouchMode;
    public boolean interceptTouch;
    public String tag;

    public void setEnabled(boolean a) {
        this.enabled = a;
    }

    public void setFocusable(boolean a) {
        this.focusable = a;
    }

    public void setFocusableInTouchMode(boolean a) {
        this.focusableInTouchMode = a;
    }

    public void setInterceptTouch(boolean a) {
        this.interceptTouch = a;
    }

    public void setTag(String a) {
        this.tag = a;
    }
}
