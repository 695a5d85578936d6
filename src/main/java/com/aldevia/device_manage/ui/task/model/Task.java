/*
 * Holds one task as a leaf node of the inspection list, carrying device, space, handler, timing,
 * status and labels. It also carries the check definition in checkInfo and the entered outcome in
 * checkResult. Fields are public and most have setters, so values can arrive through either path.
 * setTaskLabels is the only setter that does more than assign: it rebuilds taskLabelIds from the
 * labels. getChildNode returns null, so the node tree treats a task as having no children.
 */
package com.aldevia.device_manage.ui.task.model;

import com.aldevia.device_manage.base.expand.BaseSelectNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.ArrayList;
import java.util.List;

public class Task extends BaseSelectNode {
    /**
     * isOthers and isWorkOrder are int flags; isOthers can be set but has no getter.
     */
    public int isOthers;
    public int isWorkOrder;
    /**
     * Derived from taskLabels by setTaskLabels; assigning taskLabels directly leaves this list out
     * of step.
     */
    public List<String> taskLabelIds;
    public String type;
    /**
     * typeOrder has a getter but no setter, so it is filled only by direct field assignment.
     */
    public int typeOrder;
    /**
     * Describes how the check is done, including the value type and bounds used by
     * TaskCheckInfo.isAbnormal.
     */
    public TaskCheckInfo checkInfo;
    /**
     * Holds the outcome entered for this task; null until setCheckResult is called or the field is
     * assigned.
     */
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
    /**
     * Other staff on the task; the getter returns the list itself, so edits through it change the
     * task.
     */
    public List<Staff> otherMembers;
    public String projectId;
    public String realEndDate;
    public String spaceId;
    public String standardId;
    /**
     * status is the numeric code and statusName its text. The setters set only status, so
     * statusName comes from field assignment.
     */
    public int status;
    public String statusName;
    public List<SkillLabel> taskLabels;
    public int termStatus;
    public String timeLimit;
    public int uploadStatus;
    public String useTime;
    /**
     * devicePartName, deviceTypeName, handlerId and realStartDate have setters but no getters, so
     * readers use the fields.
     */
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

    /**
     * Returning null marks the task as a leaf, so expanding it shows nothing below.
     */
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

    public void setCheckInfo(TaskCheckInfo checkInfo) {
        this.checkInfo = checkInfo;
    }

    public void setCheckResult(TaskCheckResult checkResult) {
        this.checkResult = checkResult;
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

    public void setDevicePartId(String devicePartId) {
        this.devicePartId = devicePartId;
    }

    public void setDevicePartName(String devicePartName) {
        this.devicePartName = devicePartName;
    }

    public void setDeviceQrCode(String deviceQrCode) {
        this.deviceQrCode = deviceQrCode;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOthers(int isOthers) {
        this.isOthers = isOthers;
    }

    public void setIsWorkOrder(int isWorkOrder) {
        this.isWorkOrder = isWorkOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setOtherMembers(List<Staff> otherMembers) {
        this.otherMembers = otherMembers;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setRealEndDate(String realEndDate) {
        this.realEndDate = realEndDate;
    }

    public void setRealStartDate(String realStartDate) {
        this.realStartDate = realStartDate;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Replaces both lists on each call rather than appending. For labels with ids "1" and "2",
     * taskLabelIds becomes ["1", "2"], and an empty list gives an empty id list. The argument must
     * not be null, since the loop iterates it.
     */
    public void setTaskLabels(List<SkillLabel> taskLabels) {
        this.taskLabels = taskLabels;
        // A fresh list is built so ids from an earlier call do not remain.
        this.taskLabelIds = new ArrayList<>();
        for (SkillLabel label : taskLabels) {
            taskLabelIds.add(label.getId());
        }
    }

    public void setTermStatus(int termStatus) {
        this.termStatus = termStatus;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }
}
