/*
 * Serializable screen model of one device in a meter reading task, holding the device's identity,
 * location, attributes, last and new readings and an expand flag for the list. PowerTaskConverter
 * reads getDetailId, getDeviceId and getRecordValue from it to build the submitted records. All
 * fields are public; deviceName, deviceNo, id, qrCodeNo, spaceId, spaceName, status and subItem
 * have setters but no getters.
 */
package com.aldevia.device_manage.ui.power.model;

import java.io.Serializable;
import java.util.List;

public class PowerTaskDetailEntity implements Serializable {
    public List<PowerTaskDetail.DeviceAttribute> deviceAttributes;
    public PowerTaskDetail.EnergyDevice energyDevice;
    public double lastRecordValue;
    /**
     * New reading for the device; it defaults to 0.0, and PowerTaskConverter submits whatever
     * value it holds.
     */
    public double recordValue;
    public String status;
    /**
     * detailId, not id, becomes Record.id in the submit request.
     */
    public String detailId;
    public String deviceFullName;
    public String deviceId;
    /**
     * List display state for whether the row is expanded; it is serialized together with the data.
     */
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

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setDeviceAttributes(List<PowerTaskDetail.DeviceAttribute> deviceAttributes) {
        this.deviceAttributes = deviceAttributes;
    }

    public void setDeviceFullName(String deviceFullName) {
        this.deviceFullName = deviceFullName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setEnergyDevice(PowerTaskDetail.EnergyDevice energyDevice) {
        this.energyDevice = energyDevice;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastRecordValue(double lastRecordValue) {
        this.lastRecordValue = lastRecordValue;
    }

    public void setQrCodeNo(String qrCodeNo) {
        this.qrCodeNo = qrCodeNo;
    }

    public void setRecordValue(double recordValue) {
        this.recordValue = recordValue;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubItem(String subItem) {
        this.subItem = subItem;
    }
}
