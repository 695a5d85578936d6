/*
 * Result handed to scanBeacon callers: code is a status string such as "01" or "03", and rssi is
 * the averaged signal strength as text.
 */
package com.bravelin.client.ui.bluethooth;

public class RssiModel {

    /**
     * code
     * rssi
     */
    private String code;

    private String rssi;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }
}
