package com.aldevia.device_manage.base.expand;

public class BaseStickyNodeAdapter {
    public String data;
    public String firstNodeProvider;
    public int itemCount;
    public String onItemChildClickListener;
    public String onItemClickListener;

    public String getData() {
        return data;
    }

    public String getFirstNodeProvider() {
        return firstNodeProvider;
    }

    public void getItem(int a) {
        
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public String getOnItemClickListener() {
        return onItemClickListener;
    }

    public void getViewByPosition(int a, int b) {
        
    }
}
