/*
 * Describes one device row of a meter reading task: ids, the last and current readings, and a
 * nested energy device with its attributes and base info such as device name and space. The nested
 * types are Serializable; the outer class is not.
 */
package com.aldevia.device_manage.ui.power.model;

import java.io.Serializable;
import java.util.List;

public class PowerTaskDetail {
    public String deviceId;
    public String deviceNo;
    public EnergyDevice energyDevice;
    public String id;
    /**
     * Readings are doubles; unset values default to 0.0.
     */
    public double lastRecValue;
    public String parentId;
    public String qrcodeNo;
    public double recordValue;

    public static class DeviceAttribute implements Serializable {
        public String id;
        public String name;
        public String value;

        public DeviceAttribute(String id, String value, String name) {
            this.id = id; this.value = value; this.name = name;
        }

        public DeviceAttribute() {
        }
    }

    public static class DeviceBaseInfo implements Serializable {
        public String deviceName;
        public String spaceId;
        public String spaceName;
    }

    public static class EnergyDevice implements Serializable {
        public List<DeviceAttribute> deviceAttributes;
        public DeviceBaseInfo deviceBaseInfo;
    }
}
