package com.aldevia.device_manage.ui.power.adapter;

import com.aldevia.device_manage.ui.power.PowerCollectionActivity;

public class E3PowerTaskAdapter {
    public int itemCount;
    public Object list;
    public PowerCollectionActivity onItemClickListener;

    public int getItemCount() {
        return itemCount;
    }

    public void setList(Object a) {
        this.list = a;
    }

    public void setOnItemClickListener(PowerCollectionActivity a) {
        this.onItemClickListener = a;
    }
}
