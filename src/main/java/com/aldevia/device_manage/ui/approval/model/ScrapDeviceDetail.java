/*
 * Pairs a scrap reason with the devices being scrapped. Both are set in the constructor and can be
 * replaced through the setters.
 */
package com.aldevia.device_manage.ui.approval.model;

import java.util.List;

public class ScrapDeviceDetail {
    private String scrapReason;
    private List<ScrapDevice> devices;

    public ScrapDeviceDetail(String scrapReason, List<ScrapDevice> devices) {
        this.scrapReason = scrapReason;
        // The list reference is stored as given, not copied, so later changes by the caller show
        // through getDevices.
        this.devices = devices;
    }

    public String getScrapReason() {
        return scrapReason;
    }

    public void setScrapReason(String scrapReason) {
        this.scrapReason = scrapReason;
    }

    public List<ScrapDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<ScrapDevice> devices) {
        this.devices = devices;
    }
}
