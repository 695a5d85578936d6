/*
 * Holds one approval record in public fields with getters and setters, and derives its display
 * state from the int status rather than from the matching fields. Status 3 gives "已通过", the done
 * icon and isApproved true. Status 4 gives "已驳回", the failed icon and true. Any other status gives
 * "待审批", the placeholder and false. The type label falls back from typeName to the type code, and
 * the nested ApprovalDetail and ApprovalRole hold per-level approval entries and roles.
 */
package com.aldevia.device_manage.ui.approval.model;

import java.util.List;

public class Approval {
    public int status;
    public List<ApprovalDetail> approvalDetails;
    public List<ApprovalRole> approvalRoles;
    public String createByName;
    public String createTime;
    public String finishTime;
    public String id;
    public String projectId;
    public String projectName;
    public String refId;
    public String statusName;
    public List<Object> statusPicRes;
    public String title;
    public int type;
    public String typeName;
    public boolean approved;
    public String createBy;
    public String remark;
    public String updateBy;
    public String updateTime;
    public String version;

    public List<ApprovalDetail> getApprovalDetails() {
        return approvalDetails;
    }

    public List<ApprovalRole> getApprovalRoles() {
        return approvalRoles;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRefId() {
        return refId;
    }

    public String getStatusName() {
        // No method of this class reads the statusName field; e.g. status 0 and status 5 both show
        // "待审批", so an unlisted code falls into the pending branch.
        return status == 3 ? "已通过" : status == 4 ? "已驳回" : "待审批";
    }

    /**
     * Returns a drawable resource id and ignores the statusPicRes list field. Its three branches
     * match getStatusName exactly, so the text and the icon always agree.
     */
    public int getStatusPicRes() {
        return status == 3 ? com.aldevia.device_manage.R.drawable.dm_ic_status_done : status == 4 ? com.aldevia.device_manage.R.drawable.dm_ic_status_failed : com.aldevia.device_manage.R.drawable.dm_placeholder;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * A non-null typeName wins, even an empty one; an unlisted code such as 2 yields an empty
     * string rather than null.
     */
    public String getTypeName() {
        // The platform sends only the type: 1 scrap, 6 stop, 3 rectification acceptance (the detail routes').
        return typeName != null ? typeName : type == 1 ? "设备报废" : type == 6 ? "设备报停" : type == 3 ? "整改验收" : "";
    }

    /**
     * True for both 3 and 4, i.e. whenever the record has reached an end state; the approved field
     * is not consulted.
     */
    public boolean isApproved() {
        return status == 3 || status == 4;
    }

    public void setApprovalDetails(List<ApprovalDetail> approvalDetails) {
        this.approvalDetails = approvalDetails;
    }

    public void setApprovalRoles(List<ApprovalRole> approvalRoles) {
        this.approvalRoles = approvalRoles;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One approval step; the full constructor takes approvalTime before approvalLevel, not in
     * field order, so check argument order when calling it or adding fields.
     */
    public static class ApprovalDetail {
        public String approvalBy;
        public String approvalByName;
        public int approvalLevel;
        public String approvalTime;
        public String remark;

        public ApprovalDetail(String approvalBy, String approvalByName, String approvalTime, int approvalLevel, String remark) {
            this.approvalBy = approvalBy; this.approvalByName = approvalByName; this.approvalTime = approvalTime; this.approvalLevel = approvalLevel; this.remark = remark;
        }

        /**
         * Creates a blank step whose fields are filled one by one afterwards.
         */
        public ApprovalDetail() {
        }

        public String getApprovalByName() {
            return approvalByName;
        }

        public int getApprovalLevel() {
            return approvalLevel;
        }

        public String getApprovalTime() {
            return approvalTime;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One role at an approval level; the constructor order is id, name, level.
     */
    public static class ApprovalRole {
        public String id;
        public int level;
        public String name;

        public ApprovalRole(String id, String name, int level) {
            this.id = id; this.name = name; this.level = level;
        }

        public ApprovalRole() {
        }

        public String getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }
    }
}
