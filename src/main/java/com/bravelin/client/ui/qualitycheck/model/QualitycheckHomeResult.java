/*
 * Holds the quality check home reply: one result object with a list of check rows and three count
 * strings. Each row carries identifiers (qualityCode, checkId and the int qualityId), descriptive
 * text, a status and date strings. The counts are strings, so adding or comparing them requires
 * parsing first.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class QualitycheckHomeResult extends BaseResultModel {
    /**
     * A single object, not a list. If the reply has none it is null, and neither rows nor counts
     * can be read.
     */
    private QualitycheckHomeResult.ResultBean result;

    public QualitycheckHomeResult.ResultBean getResult() {
        return result;
    }

    public void setResult(QualitycheckHomeResult.ResultBean result) {
        this.result = result;
    }

    public static class QualitycheckHomeInfo {
        private String qualityCode;
        /**
         * checkId and qualityCode together are the two values QualityCheckProblemParamter takes.
         */
        private String checkId;
        private String projectName;
        private String department;
        private String period;
        private String createDate;
        /**
         * Kept as the text received; this class gives its values no meaning.
         */
        private String status;
        private String optionName;
        /**
         * mendLimitDate and mendDate are kept as text, so any deadline check parses them first.
         */
        private String mendLimitDate;
        private String mendDate;
        /**
         * The only numeric field in a row; as an int it cannot be null and reads 0 when unset.
         */
        private int qualityId;

        public String getQualityCode() {
            return qualityCode;
        }

        public void setQualityCode(String qualityCode) {
            this.qualityCode = qualityCode;
        }

        public String getCheckId() {
            return checkId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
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

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public String getMendLimitDate() {
            return mendLimitDate;
        }

        public void setMendLimitDate(String mendLimitDate) {
            this.mendLimitDate = mendLimitDate;
        }

        public String getMendDate() {
            return mendDate;
        }

        public void setMendDate(String mendDate) {
            this.mendDate = mendDate;
        }

        public int getQualityId() {
            return qualityId;
        }

        public void setQualityId(int qualityId) {
            this.qualityId = qualityId;
        }
    }

    public static class ResultBean {
        /**
         * Callers must handle both a null list and an empty one.
         */
        private List<QualitycheckHomeResult.QualitycheckHomeInfo> dataList;
        /**
         * The three counts are strings such as "3". Adding two of them needs Integer.parseInt
         * first, or string concatenation gives "33" instead of 6.
         */
        private String checkCount;
        /**
         * The field is spelled mentCount, so a reply key must match that spelling for the value to
         * be read.
         */
        private String mentCount;
        private String mentAuditCount;

        public List<QualitycheckHomeResult.QualitycheckHomeInfo> getDataList() {
            return dataList;
        }

        public void setDataList(List<QualitycheckHomeResult.QualitycheckHomeInfo> dataList) {
            this.dataList = dataList;
        }

        public String getCheckCount() {
            return checkCount;
        }

        public void setCheckCount(String checkCount) {
            this.checkCount = checkCount;
        }

        public String getMentCount() {
            return mentCount;
        }

        public void setMentCount(String mentCount) {
            this.mentCount = mentCount;
        }

        public String getMentAuditCount() {
            return mentAuditCount;
        }

        public void setMentAuditCount(String mentAuditCount) {
            this.mentAuditCount = mentAuditCount;
        }
    }
}
