package cn.aldevia.h5container.common.helper.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * A device as BluetoothHelper reports it on the bus: found by a scan (rssi), its connection state
 * (1 = connected, 0 = not) or data read from one of its characteristics.
 */
public class BleDevice {
    private final BluetoothDevice device;
    private int state;
    private int rssi;
    private byte[] data;
    private String dataFromServiceUUid;
    private String dataFromCharUUid;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The device's MAC address. */
    public String getDeviceId() {
        return device.getAddress();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data, String serviceUUid, String charUUid) {
        this.data = data;
        this.dataFromServiceUUid = serviceUUid;
        this.dataFromCharUUid = charUUid;
    }

    public String getDataFromServiceUUid() {
        return dataFromServiceUUid;
    }

    public String getDataFromCharUUid() {
        return dataFromCharUUid;
    }
}
