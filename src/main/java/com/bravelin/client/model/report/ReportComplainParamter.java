package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * Request of bravelin/report/reportComplain.do: a complaint about how one of my reports was handled.
 */
public class ReportComplainParamter extends BaseParamterModel {

    private String reportId;
    private String content;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
