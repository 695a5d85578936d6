/*
 * Plain data holder for an approval record as the API returns it. It holds the record's own fields
 * plus a list of per-level approval steps and a list of roles, each role carrying a level.
 */
package com.aldevia.device_manage.network.model;

import java.util.List;

public class ApprovalInfo {
    public List<ApprovalDetail> approvalDetails;
    public List<ApprovalRole> approvalRoles;
    public String createBy;
    public String createByName;
    public String createTime;
    public String finishTime;
    public String id;
    public String projectId;
    public String projectName;
    public String refId;
    public String remark;
    public int status;
    public String title;
    public int type;
    public String updateBy;
    public String updateTime;
    public String version;

    /**
     * One approval action: who approved, at which level, when, and with what remark.
     */
    public static class ApprovalDetail {
        public String approvalBy;
        public String approvalByName;
        public int approvalLevel;
        public String approvalTime;
        public String remark;
    }

    public static class ApprovalRole {
        public String id;
        public int level;
        public String name;
    }
}
