package com.aldevia.device_manage.ui.ledger.model;

import java.util.Date;
import java.util.List;

public class LedgerDbDevice {
    public LedgerDevice.DeviceBaseInfo baseInfo;
    public List<LedgerDevice.DeviceAttribute> deviceAttributes;
    public Date createTime;
    public String deviceName;
    public String deviceNo;
    public String dqId;
    public String dqNo;
    public String dsId;
    public String dsName;
    public String dtId;
    public String dtName;
    public String errorMsg;
    public List<String> fullParentIds;
    public String id;
    public String preDqId;
    public String professionId;
    public String professionName;
    public String projectId;
    public String projectName;
    public String spaceId;
    public int status;

    public LedgerDevice.DeviceBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public List<LedgerDevice.DeviceAttribute> getDeviceAttributes() {
        return deviceAttributes;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDqId() {
        return dqId;
    }

    public String getDqNo() {
        return dqNo;
    }

    public String getDsId() {
        return dsId;
    }

    public String getDsName() {
        return dsName;
    }

    public String getDtId() {
        return dtId;
    }

    public String getDtName() {
        return dtName;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<String> getFullParentIds() {
        return fullParentIds;
    }

    public String getId() {
        return id;
    }

    public String getPreDqId() {
        return preDqId;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public int getStatus() {
        return status;
    }

    public void setBaseInfo(LedgerDevice.DeviceBaseInfo a) {
        this.baseInfo = a;
    }

    public void setCreateTime(Date a) {
        this.createTime = a;
    }

    public void setDeviceAttributes(List<LedgerDevice.DeviceAttribute> a) {
        this.deviceAttributes = a;
    }

    public void setDeviceName(String a) {
        this.deviceName = a;
    }

    public void setDeviceNo(String a) {
        this.deviceNo = a;
    }

    public void setDqId(String a) {
        this.dqId = a;
    }

    public void setDqNo(String a) {
        this.dqNo = a;
    }

    public void setDsId(String a) {
        this.dsId = a;
    }

    public void setDsName(String a) {
        this.dsName = a;
    }

    public void setDtId(String a) {
        this.dtId = a;
    }

    public void setDtName(String a) {
        this.dtName = a;
    }

    public void setErrorMsg(String a) {
        this.errorMsg = a;
    }

    public void setFullParentIds(List<String> a) {
        this.fullParentIds = a;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setPreDqId(String a) {
        this.preDqId = a;
    }

    public void setProfessionId(String a) {
        this.professionId = a;
    }

    public void setProfessionName(String a) {
        this.professionName = a;
    }

    public void setProjectId(String a) {
        this.projectId = a;
    }

    public void setProjectName(String a) {
        this.projectName = a;
    }

    public void setSpaceId(String a) {
        this.spaceId = a;
    }

    public void setStatus(int a) {
        this.status = a;
    }

    public static class LedgerDeviceRequestParam {
        public LedgerDevice.DeviceBaseInfo baseInfo;
        public List<LedgerDevice.DeviceAttribute> deviceAttributes;
        public String deviceNo;
        public String dqId;
        public String dqNo;
        public String dsId;
        public String dtId;
        public List<String> fullParentIds;
        public String id;
        public String professionId;
        public String projectId;
    }
}
