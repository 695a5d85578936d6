/*
 * Named download entry whose int status starts at 0 from either constructor and changes through
 * setStatus; itemName has no setter.
 */
package com.aldevia.device_manage.ui.ledger.model;

public class DownloadItem {
    public String itemName;
    public int status;

    public DownloadItem(String itemName) {
        this.itemName = itemName;
    }

    public DownloadItem() {
    }

    public String getItemName() {
        return itemName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
