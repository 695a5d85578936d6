package com.aldevia.device_manage.widgets.bubbledialog;

public class BubbleDialog {
    public static int Position;
    public boolean showing;

    public void dismiss() {
        
    }

    public boolean isShowing() {
        return showing;
    }

    public void setThroughEvent(boolean a, boolean b) {
        
    }

    public void show() {
        
    }
}
