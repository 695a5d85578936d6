/*
 * Result bean for a list of my reports: the list sits in result, next to whatever BaseResultModel
 * holds, and each entry is a ReportForMe. Only the entries declare Serializable here; this class
 * itself does not, so a single entry can be handed on through Java serialization without the whole
 * reply.
 */
package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of bravelin/report/reportForMe.do.
 */
public class ReportForMeResult extends BaseResultModel {

    /**
     * Null until set; an empty page and a missing list are separate cases for the reader.
     */
    private List<ReportForMe> result;

    public List<ReportForMe> getResult() {
        return result;
    }

    public void setResult(List<ReportForMe> result) {
        this.result = result;
    }

    /**
     * Carries the same fields as ReportInfo except abbreviation in place of serviceName, so the
     * two types cannot be swapped without mapping that field.
     */
    public static class ReportForMe implements Serializable {
        private String reportId;
        private String abbreviation;
        private String address;
        private String content;
        private String createDate;
        private String status;

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

}
