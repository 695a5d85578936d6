package com.aldevia.device_manage.event;

public class DownloadImageEvent {
    public String imageId;
    public String task;
}
