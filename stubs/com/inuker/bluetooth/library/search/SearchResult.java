/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not on Maven Central), the members the
 * H5 container's BluetoothHelper calls, over Android's BLE API.
 */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        return device.getName();
    }
}
