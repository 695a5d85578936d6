/*
 * Reply model for the approval home: result holds one OfficeAutomationInputInfo, which groups
 * three ProcessInfo summaries. The nested classes have only getters, and no code in them assigns a
 * field, so each field stays null or 0 unless the reply parsing fills it.
 */
package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseResultModel;

public class OfficeAutomationInputResult extends BaseResultModel {
    private OfficeAutomationInputInfo result;

    public OfficeAutomationInputInfo getResult() {
        return result;
    }

    public void setResult(OfficeAutomationInputInfo result) {
        this.result = result;
    }

    /** The office home: the latest flow I started, the latest waiting for my approval, the latest passed to me to read. */
    public static class OfficeAutomationInputInfo {
        private ProcessInfo createBy;
        private ProcessInfo byMeApproval;
        private ProcessInfo forMeRead;

        public ProcessInfo getCreateBy() {
            return createBy;
        }

        public ProcessInfo getByMeApproval() {
            return byMeApproval;
        }

        public ProcessInfo getForMeRead() {
            return forMeRead;
        }
    }

    /**
     * One flow sheet summary, used for each of the three slots of OfficeAutomationInputInfo:
     * createBy, byMeApproval and forMeRead.
     */
    public static class ProcessInfo {
        /**
         * An absent id reads as 0, because 0 is the int default and the field can never be null.
         */
        private int processId;
        private String status;
        private String approver;
        private String name;
        private String title;
        private String content;
        private String createDate;
        private String type;

        public int getProcessId() { return processId; }
        public String getStatus() { return status; }
        public String getApprover() { return approver; }
        public String getName() { return name; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getCreateDate() { return createDate; }
        public String getType() { return type; }
    }
}
