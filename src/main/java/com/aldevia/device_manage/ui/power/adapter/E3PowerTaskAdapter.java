package com.aldevia.device_manage.ui.power.adapter;

import com.aldevia.device_manage.ui.power.PowerCollectionActivity;
import java.util.List;

public class E3PowerTaskAdapter {
    public int itemCount;
    public List<Object> list;
    public PowerCollectionActivity onItemClickListener;

    public int getItemCount() {
        return itemCount;
    }

    public void setList(List<Object> a) {
        this.list = a;
    }

    public void setOnItemClickListener(PowerCollectionActivity a) {
        this.onItemClickListener = a;
    }
}
