/*
 * Pairs a space id with the long scan time recorded for it; both fields are public and mutable.
 */
package com.aldevia.device_manage.ui.task.model;

public class SpaceScanRecord {
    public long scanTime;
    public String spaceId;

    public SpaceScanRecord(String spaceId, long scanTime) {
        this.spaceId = spaceId; this.scanTime = scanTime;
    }

    public SpaceScanRecord() {
    }

    public long getScanTime() {
        return scanTime;
    }
}
