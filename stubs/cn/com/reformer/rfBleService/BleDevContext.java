// Stand-in for the LiFang (Reformer) BLE door SDK, which no registry serves: a discovered lock.
package cn.com.reformer.rfBleService;

public class BleDevContext {
    public byte[] mac = new byte[6];
    public int rssi;
}
