// Stand-in for the Lope smart-lock SDK, which no registry serves: a lock found by a scan.
package com.lope.smartlife.frame.model;

public class Lock {
    private String mac;
    private int rssi;

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }
}
