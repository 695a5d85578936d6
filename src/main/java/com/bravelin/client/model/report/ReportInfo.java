/*
 * Plain Serializable bean of six Strings describing one report in a list; status and createDate
 * stay text, so any comparison or formatting is done by the reader. Its reportId has the same
 * String type as the reportId that ReportDetailParamter and ReportCancelParamter carry, and
 * ReportForMeResult.ReportForMe holds the same fields with abbreviation instead of serviceName.
 */
package com.bravelin.client.model.report;

import java.io.Serializable;

/**
 * One report in the reply of ReportSearchSource.
 */
public class ReportInfo implements Serializable {

    private String reportId;
    private String serviceName;
    private String content;
    private String address;
    private String createDate;
    private String status;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
