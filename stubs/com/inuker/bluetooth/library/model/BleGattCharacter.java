package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * Stand-in for com.inuker.bluetooth.library (BluetoothKit; not on Maven Central): a GATT
 * characteristic of a discovered service, read from Android's BluetoothGattCharacteristic.
 */
public class BleGattCharacter {
    private final UUID uuid;
    private final int property;

    public BleGattCharacter(BluetoothGattCharacteristic characteristic) {
        this.uuid = characteristic.getUuid();
        this.property = characteristic.getProperties();
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getProperty() {
        return property;
    }
}
