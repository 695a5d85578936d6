package com.aldevia.device_manage.widgets;

public class LinePathView {

    public void clear() {
        
    }

    public void save(String a) {
        
    }
}
