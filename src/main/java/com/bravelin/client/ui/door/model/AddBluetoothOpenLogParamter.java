/*
 * Request body that logs one Bluetooth door opening. String fields record the outcome, the device
 * and lock, the user, phone and house, and the phone model, system and app versions, each reached
 * through a getter and setter. The no-argument constructor passes the addOpenLog.do path to the
 * base model, so every instance posts there.
 */
package com.bravelin.client.ui.door.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for bluetoothDevice/addOpenLog.do: one Bluetooth door opening (status, device, lock MAC, message) with the phone it came from.
 */
public class AddBluetoothOpenLogParamter extends BaseParamterModel {

    private String deviceId;
    private String status;
    /**
     * Per the class comment, this identifies the lock by its MAC address.
     */
    private String entranceGuardId;
    /**
     * Holds the message that goes with the status of this opening.
     */
    private String message;
    private String type;
    private String name;
    private String phone;
    /**
     * sysType, phoneModel, systemVersion and appVersion describe the phone and app that made the
     * attempt.
     */
    private String sysType;
    private String houseName;
    private String phoneModel;
    private String systemVersion;
    private String appVersion;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEntranceGuardId() {
        return entranceGuardId;
    }

    public void setEntranceGuardId(String entranceGuardId) {
        this.entranceGuardId = entranceGuardId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Only sets the request path; every field stays null until its setter is called.
     */
    public AddBluetoothOpenLogParamter() { super("bravelin/bluetoothDevice/addOpenLog.do"); }

}
