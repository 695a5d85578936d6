/*
 * Reply model for an item's details, into which OfficeAutomationCirulationDetailSource parses the
 * reply. result holds one ResultBean. OfficeAutomationDetailInfos has no fields and only groups
 * the two element types of ResultBean's lists: ApproversList for the named approvers and
 * ApprovalsList for the recorded approvals. Every class in the tree is Serializable, so a filled
 * object can be written with Java serialization as a whole.
 */
package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;
import java.io.Serializable;

/**
 * Java serialization throws NotSerializableException when it reaches a field object whose class is
 * not Serializable, so each nested class implements the interface as well.
 */
public class OfficeAutomationDetailResult extends BaseResultModel implements Serializable {
    /**
     * Null when nothing filled it, for example a reply without a result object.
     */
    private OfficeAutomationDetailResult.ResultBean result;

    public OfficeAutomationDetailResult.ResultBean getResult() {
        return result;
    }

    public void setResult(OfficeAutomationDetailResult.ResultBean result) {
        this.result = result;
    }

    /**
     * Declares no fields; it only groups ApproversList and ApprovalsList under one name.
     */
    public static class OfficeAutomationDetailInfos implements Serializable {
        /**
         * Each entry holds one approver string. This differs from ApproversInfo in the create
         * body, which holds an int employee id and a step.
         */
        public static class ApproversList implements Serializable {
            private String approver;

            public String getApprover() {
                return approver;
            }

            public void setApprover(String approver) {
                this.approver = approver;
            }
        }

        /**
         * One recorded approval: who acted, when (as text), the comment, the creator's int id and
         * an image address.
         */
        public static class ApprovalsList implements Serializable {
            private String approver;
            private String lastModifyDate;
            private String content;
            /**
             * A primitive int, so it is 0 when the reply omits it.
             */
            private int createBy;
            private String imgUrl;

            public String getApprover() {
                return approver;
            }

            public void setApprover(String approver) {
                this.approver = approver;
            }

            public String getLastModifyDate() {
                return lastModifyDate;
            }

            public void setLastModifyDate(String lastModifyDate) {
                this.lastModifyDate = lastModifyDate;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCreateBy() {
                return createBy;
            }

            public void setCreateBy(int createBy) {
                this.createBy = createBy;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }

    /**
     * Repeats the create body's fields (title, content, type, img, days, startTime and endTime)
     * and adds status, number, applicant name and mobile, the approvals made so far, operate and
     * processId.
     */
    public static class ResultBean implements Serializable {
        private String status;
        private String processNo;
        private String name;
        private String mobile;
        /**
         * The named approvers, as opposed to approvals, which lists what each approver has already
         * recorded.
         */
        private List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApproversList> approvers;
        private String type;
        private String content;
        private String title;
        /**
         * Kept as text, as in the create body; no numeric parsing is done here.
         */
        private String days;
        private String startTime;
        private String endTime;
        private List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApprovalsList> approvals;
        private String img;
        private String operate;
        /**
         * A primitive int, so an omitted or unset value reads as 0, while processNo stays a String
         * and is null when missing.
         */
        private int processId;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getProcessNo() {
            return processNo;
        }

        public void setProcessNo(String processNo) {
            this.processNo = processNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApproversList> getApprovers() {
            return approvers;
        }

        public void setApprovers(List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApproversList> approvers) {
            this.approvers = approvers;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApprovalsList> getApprovals() {
            return approvals;
        }

        public void setApprovals(List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApprovalsList> approvals) {
            this.approvals = approvals;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getOperate() {
            return operate;
        }

        public void setOperate(String operate) {
            this.operate = operate;
        }

        public int getProcessId() {
            return processId;
        }

        public void setProcessId(int processId) {
            this.processId = processId;
        }
    }
}
