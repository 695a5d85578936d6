package com.aldevia.device_manage.ui.task.model;

import java.util.List;

public class Task {
    public TaskCheckInfo checkInfo;
    public TaskCheckResult checkResult;
    public String deviceId;
    public Object deviceName;
    public Object deviceNo;
    public Object devicePartId;
    public Object deviceQrCode;
    public Object deviceTypeId;
    public String handlerName;
    public String id;
    public boolean isWorkOrder;
    public Object name;
    public Object no;
    public List<Staff> otherMembers;
    public String projectId;
    public String realEndDate;
    public String spaceId;
    public Object standardId;
    public int status;
    public String statusName;
    public List<Object> taskLabelIds;
    public List<SkillLabel> taskLabels;
    public int termStatus;
    public String timeLimit;
    public Object type;
    public String typeOrder;
    public int uploadStatus;
    public String useTime;
    public boolean selected;
    public Object devicePartName;
    public Object deviceTypeName;
    public String handlerId;
    public boolean isOthers;
    public String realStartDate;

    public TaskCheckInfo getCheckInfo() {
        return checkInfo;
    }

    public TaskCheckResult getCheckResult() {
        return checkResult;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Object getDeviceName() {
        return deviceName;
    }

    public Object getDeviceNo() {
        return deviceNo;
    }

    public Object getDevicePartId() {
        return devicePartId;
    }

    public Object getDeviceQrCode() {
        return deviceQrCode;
    }

    public Object getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getId() {
        return id;
    }

    public boolean getIsWorkOrder() {
        return isWorkOrder;
    }

    public Object getName() {
        return name;
    }

    public Object getNo() {
        return no;
    }

    public List<Staff> getOtherMembers() {
        return otherMembers;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getRealEndDate() {
        return realEndDate;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public Object getStandardId() {
        return standardId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public List<Object> getTaskLabelIds() {
        return taskLabelIds;
    }

    public List<SkillLabel> getTaskLabels() {
        return taskLabels;
    }

    public int getTermStatus() {
        return termStatus;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public Object getType() {
        return type;
    }

    public String getTypeOrder() {
        return typeOrder;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public String getUseTime() {
        return useTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCheckInfo(TaskCheckInfo a) {
        this.checkInfo = a;
    }

    public void setCheckResult(TaskCheckResult a) {
        this.checkResult = a;
    }

    public void setDeviceId(String a) {
        this.deviceId = a;
    }

    public void setDeviceName(Object a) {
        this.deviceName = a;
    }

    public void setDeviceNo(Object a) {
        this.deviceNo = a;
    }

    public void setDevicePartId(Object a) {
        this.devicePartId = a;
    }

    public void setDevicePartName(Object a) {
        this.devicePartName = a;
    }

    public void setDeviceQrCode(Object a) {
        this.deviceQrCode = a;
    }

    public void setDeviceTypeId(Object a) {
        this.deviceTypeId = a;
    }

    public void setDeviceTypeName(Object a) {
        this.deviceTypeName = a;
    }

    public void setHandlerId(String a) {
        this.handlerId = a;
    }

    public void setHandlerName(String a) {
        this.handlerName = a;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setIsOthers(boolean a) {
        this.isOthers = a;
    }

    public void setIsWorkOrder(boolean a) {
        this.isWorkOrder = a;
    }

    public void setName(Object a) {
        this.name = a;
    }

    public void setNo(Object a) {
        this.no = a;
    }

    public void setOtherMembers(List<Staff> a) {
        this.otherMembers = a;
    }

    public void setProjectId(String a) {
        this.projectId = a;
    }

    public void setRealEndDate(String a) {
        this.realEndDate = a;
    }

    public void setRealStartDate(String a) {
        this.realStartDate = a;
    }

    public void setSelected(boolean a) {
        this.selected = a;
    }

    public void setSpaceId(String a) {
        this.spaceId = a;
    }

    public void setStandardId(Object a) {
        this.standardId = a;
    }

    public void setStatus(int a) {
        this.status = a;
    }

    public void setTaskLabels(List<SkillLabel> a) {
        this.taskLabels = a;
    }

    public void setTermStatus(int a) {
        this.termStatus = a;
    }

    public void setTimeLimit(String a) {
        this.timeLimit = a;
    }

    public void setType(Object a) {
        this.type = a;
    }

    public void setUploadStatus(int a) {
        this.uploadStatus = a;
    }

    public void setUseTime(String a) {
        this.useTime = a;
    }
}
