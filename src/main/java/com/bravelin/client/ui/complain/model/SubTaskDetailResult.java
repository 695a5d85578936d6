/*
 * Reply with one sub-task's details: the handler's name and mobile, the sub-task content, date and
 * status, the parent complaint id, the related order and the customer. It reuses
 * ComplainDetailResult's nested order type and the shared CustomerBean, so any change to either
 * class changes what this reply holds.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseResultModel;

public class SubTaskDetailResult extends BaseResultModel {
    /**
     * A single object, not a list; null until set.
     */
    private SubTaskDetailResult.ResultBean result;

    public SubTaskDetailResult.ResultBean getResult() {
        return result;
    }

    public void setResult(SubTaskDetailResult.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String dealUserName;
        private String dealUserMobile;
        private String content;
        private String createDate;
        /**
         * Typed as ComplainDetailResult.ResultBean.ComplaintOrderBean, so that nested class must
         * stay accessible from this package for this file to compile.
         */
        private ComplainDetailResult.ResultBean.ComplaintOrderBean complaintOrder;
        private CustomerBean customer;
        /**
         * A raw status string, while a list entry in ComplainListResult carries statusName
         * instead.
         */
        private String status;
        /**
         * Links the sub-task back to its complaint; the same value can be passed to new
         * DisposeRecordParam(...).
         */
        private String complaintId;

        public String getDealUserName() {
            return dealUserName;
        }

        public void setDealUserName(String dealUserName) {
            this.dealUserName = dealUserName;
        }

        public String getDealUserMobile() {
            return dealUserMobile;
        }

        public void setDealUserMobile(String dealUserMobile) {
            this.dealUserMobile = dealUserMobile;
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

        public ComplainDetailResult.ResultBean.ComplaintOrderBean getComplaintOrder() {
            return complaintOrder;
        }

        public void setComplaintOrder(ComplainDetailResult.ResultBean.ComplaintOrderBean complaintOrder) {
            this.complaintOrder = complaintOrder;
        }

        public CustomerBean getCustomer() {
            return customer;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getComplaintId() {
            return complaintId;
        }

        public void setComplaintId(String complaintId) {
            this.complaintId = complaintId;
        }
    }
}
