package com.aldevia.device_manage.ui.power.model;

public class PowerTaskDetail {
    public String deviceId;
    public String deviceNo;
    public String energyDevice;
    public String id;
    public String lastRecValue;
    public String parentId;
    public String qrcodeNo;
    public String recordValue;

    public static class DeviceAttribute {
    }

    public static class DeviceBaseInfo {
        public String deviceName;
        public String spaceId;
        public String spaceName;
    }
}
