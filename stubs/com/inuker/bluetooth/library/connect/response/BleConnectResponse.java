/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not on Maven Central), the members the
 * H5 container's BluetoothHelper calls, over Android's BLE API.
 */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile profile);
}
