/*
 * Carries only the reportId of the report to load, plus whatever BaseParamterModel adds; it is
 * null until set.
 */
package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseParamterModel;

public class ReportDetailParamter extends BaseParamterModel {
    private String reportId;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
