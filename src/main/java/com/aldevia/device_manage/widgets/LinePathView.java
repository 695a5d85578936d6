package com.aldevia.device_manage.widgets;

public class LinePathView {

    public void save(String a) {
        
    }

    public void clear() {
        
    }
}
