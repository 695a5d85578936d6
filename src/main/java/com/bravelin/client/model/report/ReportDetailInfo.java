/*
 * Holds the reply for one report's detail: the report fields in ReportDetail and its handling
 * history as a list of ProcessInfo steps. Unlike ReportInfo and ReportForMeResult.ReportForMe,
 * neither this class nor its nested types implement Serializable, and every value is a String, so
 * dates, prices and statuses arrive unparsed.
 */
package com.bravelin.client.model.report;

import java.util.List;

/**
 * Has no base class, unlike the request and result models in this package that extend
 * BaseParamterModel or BaseResultModel.
 */
public class ReportDetailInfo {
    /**
     * Null until set, and the getter returns the field as it is, so readers should check it before
     * reaching into the report fields.
     */
    private ReportDetailInfo.ReportDetail report;
    /**
     * Also null until set, so readers have to allow for a missing list as well as an empty one;
     * the order is kept exactly as given, since nothing here sorts the steps.
     */
    private List<ReportDetailInfo.ProcessInfo> processList;

    public ReportDetailInfo.ReportDetail getReport() {
        return report;
    }

    public void setReport(ReportDetailInfo.ReportDetail report) {
        this.report = report;
    }

    public List<ReportDetailInfo.ProcessInfo> getProcessList() {
        return processList;
    }

    public void setProcessList(List<ReportDetailInfo.ProcessInfo> processList) {
        this.processList = processList;
    }

    /**
     * Static, so a step holds no reference to an enclosing ReportDetailInfo and can be built on
     * its own.
     */
    public static class ProcessInfo {
        /**
         * Two forms of the status sit side by side, statusStr here and the raw status below, with
         * nothing here tying one to the other.
         */
        private String statusStr;
        private String createDate;
        private String description;
        private String status;
        /**
         * userMobile, userImgUrl and userId are three separate Strings, and any of them can be
         * null independently of the others.
         */
        private String userMobile;
        private String userImgUrl;
        private String userId;
        /**
         * Each step carries its own price and imgUrl, separate from the price and imgUrl of
         * ReportDetail, so a step's value is not taken from the report.
         */
        private String price;
        private String imgUrl;

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public void setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Mirrors most of ReportAddParamter but not all of it: it has houseCode, which the add request
     * lacks, and has no latitude, longitude, source or projectName.
     */
    public static class ReportDetail {
        private String serviceName;
        private String content;
        private String address;
        private String contactor;
        private String contactMobile;
        private String appointmentBeginTime;
        private String appointmentEndTime;
        private String imgUrl;
        private String projectCode;
        /**
         * Kept as a String, so whatever codes come back are compared as text.
         */
        private String reportUserType;
        private String houseCode;
        private String reportUserName;
        private String reportUserMobile;
        private String serviceCode;
        private String price;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getReportUserType() {
            return reportUserType;
        }

        public void setReportUserType(String reportUserType) {
            this.reportUserType = reportUserType;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getReportUserName() {
            return reportUserName;
        }

        public void setReportUserName(String reportUserName) {
            this.reportUserName = reportUserName;
        }

        public String getReportUserMobile() {
            return reportUserMobile;
        }

        public void setReportUserMobile(String reportUserMobile) {
            this.reportUserMobile = reportUserMobile;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
