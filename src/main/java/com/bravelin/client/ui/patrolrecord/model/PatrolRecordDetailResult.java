/*
 * Holds the detail of one patrol: an inspect code, a building, a region and a list of position
 * entries. Each entry has its own result, exception description, region name and report number.
 * The entry type is the same one PatrolRecordDetailSubmitParamter.setRegionList takes, so the list
 * received here can be handed over unchanged.
 */
package com.bravelin.client.ui.patrolrecord.model;

import java.util.List;
import com.bravelin.client.model.base.BaseResultModel;

public class PatrolRecordDetailResult extends BaseResultModel {
    /**
     * The result field here is an object, while each position entry's own result is a plain
     * string.
     */
    private PatrolRecordDetailResult.PatrolRecordDetailInfo result;

    public PatrolRecordDetailResult.PatrolRecordDetailInfo getResult() {
        return result;
    }

    public void setResult(PatrolRecordDetailResult.PatrolRecordDetailInfo result) {
        this.result = result;
    }

    public static class PatrolRecordDetailListInfo {
        /**
         * Kept as the text received; this class compares it to no value.
         */
        private String result;
        private String exceptionDesc;
        private String regionName;
        private String reportNo;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getExceptionDesc() {
            return exceptionDesc;
        }

        public void setExceptionDesc(String exceptionDesc) {
            this.exceptionDesc = exceptionDesc;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getReportNo() {
            return reportNo;
        }

        public void setReportNo(String reportNo) {
            this.reportNo = reportNo;
        }
    }

    public static class PatrolRecordDetailInfo {
        /**
         * The same field name is carried by the submit parameters, where it identifies which
         * patrol is sent.
         */
        private String inspectCode;
        private String building;
        private String region;
        /**
         * Null if the reply has no list, so callers check before iterating.
         */
        private List<PatrolRecordDetailListInfo> regionList;

        public String getInspectCode() {
            return inspectCode;
        }

        public void setInspectCode(String inspectCode) {
            this.inspectCode = inspectCode;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public List<PatrolRecordDetailListInfo> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<PatrolRecordDetailListInfo> regionList) {
            this.regionList = regionList;
        }
    }
}
