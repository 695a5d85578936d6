/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not on Maven Central), the members the
 * H5 container's BluetoothHelper calls, over Android's BLE API.
 */
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    /** status is Constants.STATUS_CONNECTED or STATUS_DISCONNECTED. */
    public abstract void onConnectStatusChanged(String mac, int status);
}
