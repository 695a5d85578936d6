package com.aldevia.device_manage.ui.task.model;

public class SpaceScanRecord {
    public String scanTime;

    public String getScanTime() {
        return scanTime;
    }
}
