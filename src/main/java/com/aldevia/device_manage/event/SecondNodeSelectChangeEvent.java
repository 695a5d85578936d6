package com.aldevia.device_manage.event;

public class SecondNodeSelectChangeEvent {
    public boolean isSelected;
    public String node;
    public String nodeSet;
}
