/*
 * A request model for submitting a warranty report. It holds the project and house identity, the
 * address, a description and a picture, the warranty type as an id plus a name, and the reporter
 * type and source. It also holds a contact person and the visit time, both as one value and as a
 * begin/end pair. Every field is a String with a plain getter and setter, and nothing is
 * validated, combined or defaulted. The caller decides which of the overlapping time fields to
 * fill.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class RepleceReportDataParamter extends BaseParamterModel {
    public RepleceReportDataParamter() {
        // The service path is fixed here, so data enters only through the setters.
        super("api/housewarranty/add");
    }

    /**
     * Project code and name are stored separately, and nothing checks that they name the same
     * project.
     */
    private String projectCode;
    private String projectName;
    private String houseCode;
    private String address;
    private String content;
    /**
     * A single string, and this class defines no format for holding more than one picture in it.
     */
    private String imgUrl;
    /**
     * The warranty type is kept as an id and a display name, both supplied by the caller and not
     * tied together here.
     */
    private String warrantyTypeId;
    private String warrantyTypeName;
    /**
     * Reporter type and source are free strings with no allowed values listed in this class.
     */
    private String reportUserType;
    private String reportSource;
    /**
     * The contact person and mobile are independent of the reporting user fields further down.
     */
    private String contactor;
    private String contactMobile;
    /**
     * A single visit-time field kept alongside the separate begin and end fields below; setting
     * one never fills the others.
     */
    private String appointmentVisitTime;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWarrantyTypeId() {
        return warrantyTypeId;
    }

    public void setWarrantyTypeId(String warrantyTypeId) {
        this.warrantyTypeId = warrantyTypeId;
    }

    public String getWarrantyTypeName() {
        return warrantyTypeName;
    }

    public void setWarrantyTypeName(String warrantyTypeName) {
        this.warrantyTypeName = warrantyTypeName;
    }

    public String getReportUserType() {
        return reportUserType;
    }

    public void setReportUserType(String reportUserType) {
        this.reportUserType = reportUserType;
    }

    public String getReportSource() {
        return reportSource;
    }

    public void setReportSource(String reportSource) {
        this.reportSource = reportSource;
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

    public String getAppointmentVisitTime() {
        return appointmentVisitTime;
    }

    public void setAppointmentVisitTime(String appointmentVisitTime) {
        this.appointmentVisitTime = appointmentVisitTime;
    }

    // The reporting staff member and the chosen visit time range.
    private String reportUserId;
    private String reportUserName;
    private String reportUserMobile;
    private String appointmentVisitBeginTime;
    /**
     * Begin and end are independent strings; nothing here ensures both are set or that begin
     * precedes end.
     */
    private String appointmentVisitEndTime;

    public String getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(String reportUserId) {
        this.reportUserId = reportUserId;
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

    public String getAppointmentVisitBeginTime() {
        return appointmentVisitBeginTime;
    }

    public void setAppointmentVisitBeginTime(String appointmentVisitBeginTime) {
        this.appointmentVisitBeginTime = appointmentVisitBeginTime;
    }

    public String getAppointmentVisitEndTime() {
        return appointmentVisitEndTime;
    }

    public void setAppointmentVisitEndTime(String appointmentVisitEndTime) {
        this.appointmentVisitEndTime = appointmentVisitEndTime;
    }
}
