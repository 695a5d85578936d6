package com.aldevia.device_manage.ui.ledger.model;

public class OfflineDownloadBroadcast {
    public Integer arg2;
    public int mCurrentPosition;
    public String name;
    public int position;
    public int status;
    public int temp;

    public OfflineDownloadBroadcast(String name, int temp, int position) {
        this.name = name; this.temp = temp; this.position = position;
    }

    public OfflineDownloadBroadcast(String name, int position, Integer arg2) {
        this.name = name; this.position = position; this.arg2 = arg2;
    }

    public OfflineDownloadBroadcast() {
    }
}
