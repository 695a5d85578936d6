/*
 * Response model for the bluetooth key lookup: BaseResultModel supplies the common status, and
 * result holds the payload. VistorNewGetBlueToothInfo carries a list of VistorNewKeys plus sipPwd,
 * toSipCode and url strings. Each key links one BlueToothDeviceVo and one
 * ghomeCloudIntercomUserInfo, along with keyType, jmsType and an open flag. The outer class and
 * all nested classes implement Serializable, so the whole tree can be serialized as one object
 * graph.
 */
package com.bravelin.client.ui.door.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

public class BlueToothResult extends BaseResultModel implements Serializable {

    private static final long serialVersionUID = 6732766144184527600L;
    /**
     * Reachable both directly and through getResult; it stays null when no payload was set.
     */
    public VistorNewGetBlueToothInfo result;

    public VistorNewGetBlueToothInfo getResult() {
        return result;
    }

    public void setResult(VistorNewGetBlueToothInfo result) {
        this.result = result;
    }

    /**
     * Inner (non-static) class, so each instance is tied to a BlueToothResult instance.
     */
    public class VistorNewGetBlueToothInfo implements Serializable{
        private static final long serialVersionUID = 3401541049424333487L;
        /**
         * Stays null, not empty, until setKeys is called.
         */
        List<VistorNewKeys>keys;
        String sipPwd,toSipCode,url;

        public List<VistorNewKeys> getKeys() {
            return keys;
        }

        public void setKeys(List<VistorNewKeys> keys) {
            this.keys = keys;
        }

        public String getSipPwd() {
            return sipPwd;
        }

        public void setSipPwd(String sipPwd) {
            this.sipPwd = sipPwd;
        }

        public String getToSipCode() {
            return toSipCode;
        }

        public void setToSipCode(String toSipCode) {
            this.toSipCode = toSipCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One key entry; its device and intercom records are separate objects and either may be null.
     */
    public class VistorNewKeys implements Serializable {
        private static final long serialVersionUID = -2679082944868098029L;
        BlueToothDeviceVo blueToothDeviceVo;
        ghomeCloudIntercomUserInfo ghomeCloudIntercomUserInfoVo;
        String keyType,jmsType;
        /**
         * The accessors are isOpen/setOpen, so bean-style introspection sees a property named
         * open, not isOpen.
         */
        boolean isOpen;

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getJmsType() {
            return jmsType;
        }

        public void setJmsType(String jmsType) {
            this.jmsType = jmsType;
        }

        public BlueToothDeviceVo getBlueToothDeviceVo() {
            return blueToothDeviceVo;
        }

        public void setBlueToothDeviceVo(BlueToothDeviceVo blueToothDeviceVo) {
            this.blueToothDeviceVo = blueToothDeviceVo;
        }

        public ghomeCloudIntercomUserInfo getGhomeCloudIntercomUserInfoVo() {
            return ghomeCloudIntercomUserInfoVo;
        }

        public void setGhomeCloudIntercomUserInfoVo(ghomeCloudIntercomUserInfo ghomeCloudIntercomUserInfoVo) {
            this.ghomeCloudIntercomUserInfoVo = ghomeCloudIntercomUserInfoVo;
        }

        public String getKeyType() {
            return keyType;
        }

        public void setKeyType(String keyType) {
            this.keyType = keyType;
        }
    }

    /**
     * Door device details; every field is a String except deviceId.
     */
    public class BlueToothDeviceVo implements Serializable {
        private static final long serialVersionUID = -6686641908984029405L;
        String guardId;
        String guardName;
        String code;
        String macAddress;
        String secretKey;
        String version;
        /**
         * Being an int, deviceId reads 0 when unset, while the String fields read null.
         */
        int deviceId;
        String jmsType;
        String supplierType;

        public String getSupplierType() {
            return supplierType;
        }

        public void setSupplierType(String supplierType) {
            this.supplierType = supplierType;
        }

        public String getJmsType() {
            return jmsType;
        }

        public void setJmsType(String jmsType) {
            this.jmsType = jmsType;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getGuardId() {
            return guardId;
        }

        public void setGuardId(String guardId) {
            this.guardId = guardId;
        }

        public String getGuardName() {
            return guardName;
        }

        public void setGuardName(String guardName) {
            this.guardName = guardName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
    /**
     * Intercom device record holding a code, a name and a status, all as plain strings.
     */
    public class  ghomeCloudIntercomUserInfo implements Serializable {
        String intercomDeviceCode,deviceStatus,intercomDeviceName;
        private static final long serialVersionUID = -6686641908984029405L;

        public String getIntercomDeviceName() {
            return intercomDeviceName;
        }

        public void setIntercomDeviceName(String intercomDeviceName) {
            this.intercomDeviceName = intercomDeviceName;
        }

        public String getIntercomDeviceCode() {
            return intercomDeviceCode;
        }

        public void setIntercomDeviceCode(String intercomDeviceCode) {
            this.intercomDeviceCode = intercomDeviceCode;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public void setDeviceStatus(String deviceStatus) {
            this.deviceStatus = deviceStatus;
        }
    }

}
