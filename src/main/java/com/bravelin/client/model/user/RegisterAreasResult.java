/*
 * Response model with a list of selectable region entries, each carrying a check flag and code,
 * name and status strings. Both classes implement Serializable.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

public class RegisterAreasResult extends BaseResultModel implements Serializable {
    private List<ResultsBean> result;

    /**
     * The accessors are named getResults and setResults, although the field they read and write is
     * result.
     */
    public List<ResultsBean> getResults() {
        return result;
    }

    public void setResults(List<ResultsBean> result) {
        this.result = result;
    }

    /**
     * ResultsBean must stay Serializable; otherwise serializing the outer object with a non-empty
     * list would fail on the list's elements.
     */
    public static class ResultsBean implements Serializable {

        /**
         * Defaults to false and is changed only through setCheck.
         */
        private boolean check;
        private String regionCode;
        private String regionName;
        private String status;
        private String workStatus;//01 待选择 02 已选择

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * The project accessors read and write regionCode and regionName, so getProjectCode
         * returns the region code value.
         */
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }
    }
}
