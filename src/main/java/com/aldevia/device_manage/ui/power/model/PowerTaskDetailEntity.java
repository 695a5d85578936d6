package com.aldevia.device_manage.ui.power.model;

import java.io.Serializable;
import java.util.List;

public class PowerTaskDetailEntity implements Serializable {
    public List<PowerTaskDetail.DeviceAttribute> deviceAttributes;
    public PowerTaskDetail.EnergyDevice energyDevice;
    public double lastRecordValue;
    public double recordValue;
    public String status;
    public String detailId;
    public String deviceFullName;
    public String deviceId;
    public boolean expand;
    public String deviceName;
    public String deviceNo;
    public String id;
    public String qrCodeNo;
    public String spaceId;
    public String spaceName;
    public String subItem;

    public String getDetailId() {
        return detailId;
    }

    public List<PowerTaskDetail.DeviceAttribute> getDeviceAttributes() {
        return deviceAttributes;
    }

    public String getDeviceFullName() {
        return deviceFullName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public PowerTaskDetail.EnergyDevice getEnergyDevice() {
        return energyDevice;
    }

    public double getLastRecordValue() {
        return lastRecordValue;
    }

    public double getRecordValue() {
        return recordValue;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setDetailId(String a) {
        this.detailId = a;
    }

    public void setDeviceAttributes(List<PowerTaskDetail.DeviceAttribute> a) {
        this.deviceAttributes = a;
    }

    public void setDeviceFullName(String a) {
        this.deviceFullName = a;
    }

    public void setDeviceId(String a) {
        this.deviceId = a;
    }

    public void setDeviceName(String a) {
        this.deviceName = a;
    }

    public void setDeviceNo(String a) {
        this.deviceNo = a;
    }

    public void setEnergyDevice(PowerTaskDetail.EnergyDevice a) {
        this.energyDevice = a;
    }

    public void setExpand(boolean a) {
        this.expand = a;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setLastRecordValue(double a) {
        this.lastRecordValue = a;
    }

    public void setQrCodeNo(String a) {
        this.qrCodeNo = a;
    }

    public void setRecordValue(double a) {
        this.recordValue = a;
    }

    public void setSpaceId(String a) {
        this.spaceId = a;
    }

    public void setSpaceName(String a) {
        this.spaceName = a;
    }

    public void setStatus(String a) {
        this.status = a;
    }

    public void setSubItem(String a) {
        this.subItem = a;
    }
}
