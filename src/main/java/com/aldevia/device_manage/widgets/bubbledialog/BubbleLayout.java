package com.aldevia.device_manage.widgets.bubbledialog;

public class BubbleLayout {
    public int bubbleColor;

    public void setBubbleColor(int a) {
        this.bubbleColor = a;
    }
}
