package com.aldevia.device_manage.ui.task.model;

import com.aldevia.device_manage.base.expand.BaseSelectNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.ArrayList;
import java.util.List;

public class Task extends BaseSelectNode {
    public int isOthers;
    public int isWorkOrder;
    public List<String> taskLabelIds;
    public String type;
    public int typeOrder;
    public TaskCheckInfo checkInfo;
    public TaskCheckResult checkResult;
    public String childNode;
    public String deviceId;
    public String deviceName;
    public String deviceNo;
    public String devicePartId;
    public String deviceQrCode;
    public String deviceTypeId;
    public String handlerName;
    public String id;
    public String name;
    public String no;
    public List<Staff> otherMembers;
    public String projectId;
    public String realEndDate;
    public String spaceId;
    public String standardId;
    public int status;
    public String statusName;
    public List<SkillLabel> taskLabels;
    public int termStatus;
    public String timeLimit;
    public int uploadStatus;
    public String useTime;
    public String devicePartName;
    public String deviceTypeName;
    public String handlerId;
    public String realStartDate;

    public TaskCheckInfo getCheckInfo() {
        return checkInfo;
    }

    public TaskCheckResult getCheckResult() {
        return checkResult;
    }

    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDevicePartId() {
        return devicePartId;
    }

    public String getDeviceQrCode() {
        return deviceQrCode;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getId() {
        return id;
    }

    public int getIsWorkOrder() {
        return isWorkOrder;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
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

    public String getStandardId() {
        return standardId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public List<String> getTaskLabelIds() {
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

    public String getType() {
        return type;
    }

    public int getTypeOrder() {
        return typeOrder;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public String getUseTime() {
        return useTime;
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

    public void setDeviceName(String a) {
        this.deviceName = a;
    }

    public void setDeviceNo(String a) {
        this.deviceNo = a;
    }

    public void setDevicePartId(String a) {
        this.devicePartId = a;
    }

    public void setDevicePartName(String a) {
        this.devicePartName = a;
    }

    public void setDeviceQrCode(String a) {
        this.deviceQrCode = a;
    }

    public void setDeviceTypeId(String a) {
        this.deviceTypeId = a;
    }

    public void setDeviceTypeName(String a) {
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

    public void setIsOthers(int a) {
        this.isOthers = a;
    }

    public void setIsWorkOrder(int a) {
        this.isWorkOrder = a;
    }

    public void setName(String a) {
        this.name = a;
    }

    public void setNo(String a) {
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

    public void setSpaceId(String a) {
        this.spaceId = a;
    }

    public void setStandardId(String a) {
        this.standardId = a;
    }

    public void setStatus(int a) {
        this.status = a;
    }

    public void setTaskLabels(List<SkillLabel> a) {
        this.taskLabels = a;
        this.taskLabelIds = new ArrayList<>();
        for (SkillLabel label : a) {
            taskLabelIds.add(label.getId());
        }
    }

    public void setTermStatus(int a) {
        this.termStatus = a;
    }

    public void setTimeLimit(String a) {
        this.timeLimit = a;
    }

    public void setType(String a) {
        this.type = a;
    }

    public void setUploadStatus(int a) {
        this.uploadStatus = a;
    }

    public void setUseTime(String a) {
        this.useTime = a;
    }
}
