/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not on Maven Central), the members the
 * H5 container's BluetoothHelper calls, over Android's BLE API.
 */
package com.inuker.bluetooth.library;

public class Constants {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;
}
