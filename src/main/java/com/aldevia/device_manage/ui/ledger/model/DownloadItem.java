package com.aldevia.device_manage.ui.ledger.model;

public class DownloadItem {
    public String arg0;
    public String itemName;
    public int status;

    public DownloadItem(String arg0) {
        this.arg0 = arg0;
    }

    public DownloadItem() {
    }

    public String getItemName() {
        return itemName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int a) {
        this.status = a;
    }
}
