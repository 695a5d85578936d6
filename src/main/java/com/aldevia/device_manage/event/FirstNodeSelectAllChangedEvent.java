package com.aldevia.device_manage.event;

public class FirstNodeSelectAllChangedEvent {
    public boolean isSelectedAll;
}
