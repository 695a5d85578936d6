/*
 * Request object for setting work status. It carries a list of region entries, each with a code,
 * name, work status, optional region type and optional station list. The outer accessors are named
 * getResults/setResults but read and write the regionList field. The inner Project* accessors read
 * and write regionCode and regionName, so the code and name travel under region field names.
 */
package com.bravelin.client.ui.main.model;

import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.user.RegisterAreaListResult;

import java.util.List;

/**
 * 设置上班状态的Request Object
 */

public class WorkStatusParam extends BaseParamterModel {


    private List<ResultsBean> regionList;

    public List<ResultsBean> getResults() {
        return regionList;
    }

    public void setResults(List<ResultsBean> results) {
        this.regionList = results;
    }

    /**
     * Has no no-argument constructor, so every entry is built with at least a code, name and work
     * status.
     */
    public static class ResultsBean {
        /**
         * 当前项目code
         */
        private String regionCode;
        /**
         * 当前项目名称
         */
        private String regionName;
        /**
         * 工作状态
         */
        private String workStatus;
        private String regionType;
        /**
         * Station entries reuse RegisterAreaListResult's bean; null unless the five-argument
         * constructor or setStationList sets it.
         */
        private List<RegisterAreaListResult.StationListBean> stationList;

        public List<RegisterAreaListResult.StationListBean> getStationList() {
            return stationList;
        }

        public void setStationList(List<RegisterAreaListResult.StationListBean> stationList) {
            this.stationList = stationList;
        }

        public String getRegionType() {
            return regionType;
        }

        public void setRegionType(String regionType) {
            this.regionType = regionType;
        }

        public String getProjectCode() {
            return regionCode;
        }

        public void setProjectCode(String projectCode) {
            this.regionCode = projectCode;
        }

        public String getProjectName() {
            return regionName;
        }

        public void setProjectName(String projectName) {
            this.regionName = projectName;
        }

        public String getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }

        /**
         * Leaves regionType and stationList null.
         */
        public ResultsBean(String regionCode, String regionName, String workStatus) {
            this.regionCode = regionCode;
            this.regionName = regionName;
            this.workStatus = workStatus;
        }

        /**
         * Sets regionType but leaves stationList null.
         */
        public ResultsBean(String regionCode, String regionName, String workStatus, String regionType) {
            this.regionCode = regionCode;
            this.regionName = regionName;
            this.workStatus = workStatus;
            this.regionType = regionType;
        }

        /**
         * The list is stored as given, so later changes to the caller's list show up in this
         * entry.
         */
        public ResultsBean(String regionCode, String regionName, String workStatus, String regionType, List<RegisterAreaListResult.StationListBean> stationList) {
            this.regionCode = regionCode;
            this.regionName = regionName;
            this.workStatus = workStatus;
            this.regionType = regionType;
            this.stationList = stationList;
        }
    }
}
