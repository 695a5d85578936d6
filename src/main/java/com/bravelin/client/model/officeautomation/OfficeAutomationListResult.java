/*
 * Reply model for a page of flow sheets: result is a list of OfficeAutomationListInfo rows, each
 * one sheet with its id, status, approver, name, type, title, content and creation date. Unlike
 * ProcessInfo in OfficeAutomationInputResult, these rows have setters as well as getters, and they
 * add isRead.
 */
package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class OfficeAutomationListResult extends BaseResultModel {
    /**
     * Stays null unless filled, so a missing list and an empty page are different values here;
     * check for null before iterating.
     */
    private List<OfficeAutomationListResult.OfficeAutomationListInfo> result;

    public List<OfficeAutomationListResult.OfficeAutomationListInfo> getResult() {
        return result;
    }

    public void setResult(List<OfficeAutomationListResult.OfficeAutomationListInfo> result) {
        this.result = result;
    }

    public static class OfficeAutomationListInfo {
        /**
         * Same int type as processId in OfficeAutomationOperateParamter, so a row's id can be
         * copied there without conversion.
         */
        private int processId;
        private String status;
        private String approver;
        private String name;
        /**
         * isRead is kept as a String, not a boolean, so its values are whatever text the reply
         * uses.
         */
        private String isRead;
        private String type;
        private String title;
        private String content;
        /**
         * createDate is a String, and no date parsing happens in this class.
         */
        private String createDate;

        public int getProcessId() {
            return processId;
        }

        public void setProcessId(int processId) {
            this.processId = processId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getApprover() {
            return approver;
        }

        public void setApprover(String approver) {
            this.approver = approver;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
