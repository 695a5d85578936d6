package com.aldevia.device_manage.widgets;

public class SpaceItemDecoration {
    public int arg0;
    public int arg1;

    public SpaceItemDecoration(int arg0, int arg1) {
        this.arg0 = arg0; this.arg1 = arg1;
    }

    public SpaceItemDecoration() {
    }
}
