/*
 * Collects everything a new report sends: what is asked (content, serviceCode with serviceName,
 * price), where and when (address, latitude, longitude, appointment window), whom to contact, who
 * reports it, which project it belongs to, and an image reference. Every field is a String that
 * starts null, so the caller formats numbers and times before setting them.
 */
package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * Adds no checks of its own: empty or null values, a begin time after the end time, or a price
 * that is not a number are all held as given.
 */
public class ReportAddParamter extends BaseParamterModel {
    private String content;
    /**
     * Both the code and the display name of the service are carried, and nothing here makes sure
     * they belong together; projectCode with projectName at the end works the same way.
     */
    private String serviceCode;
    private String serviceName;
    private String price;
    private String address;
    /**
     * The contact pair is separate from the reportUser fields further down, so the person to visit
     * can differ from the person reporting.
     */
    private String contactor;
    private String contactMobile;
    private String appointmentBeginTime;
    private String appointmentEndTime;
    /**
     * Coordinates are kept as text, not double, so their precision and format are whatever string
     * the caller sets.
     */
    private String latitude;
    private String longitude;
    private String source;
    private String reportUserType;
    private String reportUserMobile;
    private String reportUserName;
    private String projectCode;
    private String projectName;
    /**
     * A single String for the image reference; if several images are meant, the joining format is
     * up to the caller.
     */
    private String imgUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReportUserType() {
        return reportUserType;
    }

    public void setReportUserType(String reportUserType) {
        this.reportUserType = reportUserType;
    }

    public String getReportUserMobile() {
        return reportUserMobile;
    }

    public void setReportUserMobile(String reportUserMobile) {
        this.reportUserMobile = reportUserMobile;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
