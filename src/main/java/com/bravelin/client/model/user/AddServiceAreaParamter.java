/*
 * Request that lists the service regions to add, one RegionListBean for each code and name pair.
 * The list itself can be replaced through its setter.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

import java.io.Serializable;
import java.util.List;

/**
 * The service projects (regions) to add to the user's registered areas.
 */
public class AddServiceAreaParamter extends BaseParamterModel {

    /**
     * This stays null until setRegionList is called, and the class does not filter duplicates.
     */
    private List<RegionListBean> regionList;

    public List<RegionListBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionListBean> regionList) {
        this.regionList = regionList;
    }

    /**
     * Each entry's code and name are fixed by the constructor. There are no setters, so to change
     * an entry you build a new one.
     */
    public static class RegionListBean implements Serializable {
        private String regionCode;
        private String regionName;

        public RegionListBean(String regionCode, String regionName) {
            this.regionCode = regionCode;
            this.regionName = regionName;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getRegionName() {
            return regionName;
        }
    }
}
