/*
 * Holds the two fields of a cancel request, both null until set; nothing here rejects a missing
 * report id or an empty reason, so any such check belongs to the caller.
 */
package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * Request of bravelin/report/reportCancel.do: cancel one of my reports, with the reason.
 */
public class ReportCancelParamter extends BaseParamterModel {

    private String reportId;
    private String reason;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
