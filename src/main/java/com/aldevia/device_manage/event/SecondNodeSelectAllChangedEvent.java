package com.aldevia.device_manage.event;

public class SecondNodeSelectAllChangedEvent {
    public boolean isSelectedAll;
    public int position;
}
