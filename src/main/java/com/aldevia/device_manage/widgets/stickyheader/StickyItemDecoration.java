package com.aldevia.device_manage.widgets.stickyheader;

public class StickyItemDecoration {
    public OnStickyChangeListener onStickyChangeListener;

    public void setOnStickyChangeListener(OnStickyChangeListener a) {
        this.onStickyChangeListener = a;
    }
}
