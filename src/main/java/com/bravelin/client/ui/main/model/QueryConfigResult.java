/*
 * Holds the reply to the order-grabbing configuration request: a list of projects, each with a
 * region code and a name.
 */
package com.bravelin.client.ui.main.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of scrambleOrder/queryConfig.do: the projects whose orders the user may grab.
 */
public class QueryConfigResult extends BaseResultModel {

    /**
     * Null when the reply carries no result.
     */
    private List<QueryConfigInfo> result;

    public List<QueryConfigInfo> getResult() {
        return result;
    }

    public void setResult(List<QueryConfigInfo> result) {
        this.result = result;
    }

    /**
     * One project, identified by regionCode and shown by regionName.
     */
    public static class QueryConfigInfo implements Serializable {
        private String regionCode;
        private String regionName;

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

    }

}
