/*
 * Holds a device's name, MAC, UUID, connection flag, signal strength and services for the pages,
 * and turns itself into JSON through JSONHelper.
 */
package cn.aldevia.h5container.common.helper.device;

import cn.aldevia.h5container.common.helper.bluetooth.BleDeviceService;
import cn.aldevia.h5container.common.utils.JSONHelper;

import org.json.JSONObject;

/** A BLE device as the pages send and receive it. */
public class JsBleDevice {
    private String name;
    private String mac;
    private String uuid;
    private boolean connected;
    private int rssi;
    private BleDeviceService[] services;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public BleDeviceService[] getServices() {
        return services;
    }

    public void setServices(BleDeviceService[] services) {
        this.services = services;
    }

    /**
     * Compares UUIDs without regard to case and skips services that have no UUID, so an upper-case
     * lookup still finds a service stored in lower case. Returns null when there are no services
     * or none match.
     */
    public BleDeviceService getBleDeviceServiceFromUUid(String uuid) {
        if (services != null) {
            for (BleDeviceService service : services) {
                if (service.getUuid() != null && service.getUuid().equalsIgnoreCase(uuid)) {
                    return service;
                }
            }
        }
        return null;
    }

    public JSONObject toJSONObject() {
        return JSONHelper.toJSONObject(this);
    }
}
