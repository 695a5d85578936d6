package com.aldevia.device_manage.widgets.stickyheader;

public class StickyItemDecoration {
    public int arg1;
    public StickyHeadContainer container;
    public OnStickyChangeListener onStickyChangeListener;

    public StickyItemDecoration(StickyHeadContainer container, int arg1) {
        this.container = container; this.arg1 = arg1;
    }

    public StickyItemDecoration() {
    }

    public void setOnStickyChangeListener(OnStickyChangeListener a) {
        this.onStickyChangeListener = a;
    }
}
