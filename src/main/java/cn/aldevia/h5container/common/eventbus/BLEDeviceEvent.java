/*
 * A bus event whose payload is a BleDevice; BluetoothHelper sends it for scan results, states and
 * received data.
 */
package cn.aldevia.h5container.common.eventbus;

import cn.aldevia.h5container.common.helper.bluetooth.BleDevice;

public class BLEDeviceEvent extends Event<BleDevice> {
    public BLEDeviceEvent(Object sender, String type, BleDevice args) {
        super(sender, type, args);
    }
}
