/*
 * Holds one device record in public fields, with a getter and a setter for each of its 21 fields,
 * nesting a LedgerDevice.DeviceBaseInfo and a list of LedgerDevice.DeviceAttribute. Getters return
 * the stored objects themselves and setters keep the references they are given. So the attribute
 * list, fullParentIds and the mutable createTime Date are shared with callers, not copied.
 */
package com.aldevia.device_manage.ui.ledger.model;

import java.util.Date;
import java.util.List;

public class LedgerDbDevice {
    public LedgerDevice.DeviceBaseInfo baseInfo;
    public List<LedgerDevice.DeviceAttribute> deviceAttributes;
    /**
     * A java.util.Date, unlike the String times in the other models here; it is mutable, so
     * changing the object returned by getCreateTime changes this record.
     */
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
    /**
     * status and errorMsg are separate fields; nothing in this class ties one to the other.
     */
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

    public void setBaseInfo(LedgerDevice.DeviceBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDeviceAttributes(List<LedgerDevice.DeviceAttribute> deviceAttributes) {
        this.deviceAttributes = deviceAttributes;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDqId(String dqId) {
        this.dqId = dqId;
    }

    public void setDqNo(String dqNo) {
        this.dqNo = dqNo;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    public void setDtId(String dtId) {
        this.dtId = dtId;
    }

    public void setDtName(String dtName) {
        this.dtName = dtName;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFullParentIds(List<String> fullParentIds) {
        this.fullParentIds = fullParentIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPreDqId(String preDqId) {
        this.preDqId = preDqId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Request-shaped subset of the record. It keeps baseInfo, deviceAttributes, fullParentIds and
     * the id and number fields id, deviceNo, dqId, dqNo, dsId, dtId, professionId and projectId.
     * It drops the five name fields, createTime, errorMsg, preDqId, spaceId and status. There is
     * no copy constructor or conversion method, so it must be filled field by field, and a field
     * added to the outer class does not appear here.
     */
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
