package cn.aldevia.h5container.common.helper.device;

import java.util.HashMap;
import java.util.Map;

/** The devices the pages work with, by MAC address (a later add replaces an earlier one). */
public class JsDeviceHelper {
    private static final JsDeviceHelper INSTANCE = new JsDeviceHelper();

    private final Map<String, JsBleDevice> devices = new HashMap<>();

    public static JsDeviceHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void addDevice(JsBleDevice device) {
        if (device != null && device.getMac() != null) {
            devices.put(device.getMac(), device);
        }
    }

    public synchronized JsBleDevice getDevice(String mac) {
        return devices.get(mac);
    }
}
