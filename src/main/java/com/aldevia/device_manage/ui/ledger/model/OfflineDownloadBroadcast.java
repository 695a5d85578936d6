package com.aldevia.device_manage.ui.ledger.model;

public class OfflineDownloadBroadcast {
    public String name;
    public int position;
    public int status;
}
