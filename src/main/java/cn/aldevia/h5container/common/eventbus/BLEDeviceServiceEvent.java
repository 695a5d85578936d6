/*
 * A bus event whose payload is a list of GATT services, delivered to listeners of its type like
 * any Event.
 */
package cn.aldevia.h5container.common.eventbus;

import android.bluetooth.BluetoothGattService;

import java.util.List;

public class BLEDeviceServiceEvent extends Event<List<BluetoothGattService>> {
    public BLEDeviceServiceEvent(Object sender, String type, List<BluetoothGattService> args) {
        super(sender, type, args);
    }
}
