package com.aldevia.device_manage.event;

public class FirstNodeClickEvent {
    public String data;
    public int position;
}
