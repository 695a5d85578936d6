/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not on Maven Central), the members the
 * H5 container's BluetoothHelper calls, over Android's BLE API.
 */
package com.inuker.bluetooth.library.model;

import java.util.List;

/** The GATT services a connected device offers. */
public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    public List<BleGattService> getServices() {
        return services;
    }
}
