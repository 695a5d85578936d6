/*
 * Response bean for one work order's details: BaseResultModel's common fields plus result, which
 * wraps the work order and a dispatch flag, so the JSON is read as result.workOrder and
 * result.dispatchFlag. Every leaf is a String, dates, times and status included, so parsing and
 * comparing are left to callers. Nothing is checked or defaulted, so any absent part reads null.
 */
package com.bravelin.client.ui.getwork.model;

import com.bravelin.client.model.base.BaseResultModel;

public class GetWorkDetailResult extends BaseResultModel {
    /**
     * Null when the response carries no result object; check it before calling getWorkOrder.
     */
    private GetWorkDetailResult.ResultBean result;

    public GetWorkDetailResult.ResultBean getResult() {
        return result;
    }

    public void setResult(GetWorkDetailResult.ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer GetWorkDetailResult instance.
     */
    public static class GetWorkDetailInfo {
        private String content;
        private String sceneDesc;
        /**
         * Kept exactly as the server sent it; its format is not fixed here, so parse it before
         * sorting or comparing by date.
         */
        private String createDate;
        private String abbreviation;
        private String address;
        private String tools;
        private String materiels;
        /**
         * The appointment window arrives as two separate strings, and either can be null on its
         * own.
         */
        private String appointmentBeginTime;
        private String appointmentEndTime;
        private String imgUrl;
        private String serviceName;
        private String source;
        private String contactor;
        /**
         * A String keeps leading zeros and any plus sign that a numeric type would drop.
         */
        private String contactMobile;
        private String projectCode;
        private String skillCode;
        /**
         * The id is text, so large or zero-padded ids survive unchanged; compare ids with equals.
         */
        private String workorderId;
        /**
         * Status is text, not a number or enum, so compare it with equals; == on two equal strings
         * can be false.
         */
        private String status;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSceneDesc() {
            return sceneDesc;
        }

        public void setSceneDesc(String sceneDesc) {
            this.sceneDesc = sceneDesc;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTools() {
            return tools;
        }

        public void setTools(String tools) {
            this.tools = tools;
        }

        public String getMateriels() {
            return materiels;
        }

        public void setMateriels(String materiels) {
            this.materiels = materiels;
        }

        public String getAppointmentBeginTime() {
            return appointmentBeginTime;
        }

        public void setAppointmentBeginTime(String appointmentBeginTime) {
            this.appointmentBeginTime = appointmentBeginTime;
        }

        public String getAppointmentEndTime() {
            return appointmentEndTime;
        }

        public void setAppointmentEndTime(String appointmentEndTime) {
            this.appointmentEndTime = appointmentEndTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getContactor() {
            return contactor;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getSkillCode() {
            return skillCode;
        }

        public void setSkillCode(String skillCode) {
            this.skillCode = skillCode;
        }

        public String getWorkorderId() {
            return workorderId;
        }

        public void setWorkorderId(String workorderId) {
            this.workorderId = workorderId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * The result wrapper: the order itself plus a flag sent beside it; static like the other
     * nested bean.
     */
    public static class ResultBean {
        private GetWorkDetailResult.GetWorkDetailInfo workOrder;
        /**
         * A String, not a boolean, so test it with equals against the text the server sends; null
         * when absent.
         */
        private String dispatchFlag;

        public GetWorkDetailResult.GetWorkDetailInfo getWorkOrder() {
            return workOrder;
        }

        public void setWorkOrder(GetWorkDetailResult.GetWorkDetailInfo workOrder) {
            this.workOrder = workOrder;
        }

        public String getDispatchFlag() {
            return dispatchFlag;
        }

        public void setDispatchFlag(String dispatchFlag) {
            this.dispatchFlag = dispatchFlag;
        }
    }
}
