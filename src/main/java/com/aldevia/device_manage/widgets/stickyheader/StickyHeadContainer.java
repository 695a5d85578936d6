package com.aldevia.device_manage.widgets.stickyheader;

import android.view.View.OnClickListener;

public class StickyHeadContainer {
    public DataCallback dataCallback;
    public OnClickListener onClickListener;
    public String tag;
    public int visibility;

    public void findViewById(int a) {
        
    }

    public void reset() {
        
    }

    public void scrollChild(int a) {
        
    }

    public void setDataCallback(DataCallback a) {
        this.dataCallback = a;
    }

    public void setOnClickListener(OnClickListener a) {
        this.onClickListener = a;
    }

    public void setTag(String a) {
        this.tag = a;
    }

    public void setVisibility(int a) {
        this.visibility = a;
    }

    public static class DataCallback {
    }
}
