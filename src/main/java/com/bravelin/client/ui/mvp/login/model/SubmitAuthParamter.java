/*
 * Request body holding a search keyword, paging numbers, a location and a list of regions, each
 * region with a company and a position name. Only regionList can be read back through a getter;
 * the other fields have setters only.
 */
package com.bravelin.client.ui.mvp.login.model;

import com.bravelin.client.model.base.BaseParamterModel;

import java.io.Serializable;
import java.util.List;

/**
 * The project or organisation to authenticate for, with the company and position given for it.
 */
public class SubmitAuthParamter extends BaseParamterModel {

    private String keyWord;
    /**
     * Primitive fields: pageNo, pageSize, latitude and longitude stay 0 until their setters are
     * called.
     */
    private int pageNo;
    private int pageSize;
    private double latitude;
    private double longitude;
    private List<RegionListBean> regionList;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<RegionListBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionListBean> regionList) {
        this.regionList = regionList;
    }

    /**
     * Fixed at construction: there are no setters, so changing a region means putting a new
     * instance into regionList.
     */
    public static class RegionListBean implements Serializable {
        private String regionCode;
        private String regionName;
        private String companyName;
        private String positionName;

        /**
         * Arguments go in the order code, name, company, position. All four are strings, so
         * swapping two of them still compiles.
         */
        public RegionListBean(String regionCode, String regionName, String companyName, String positionName) {
            this.regionCode = regionCode;
            this.regionName = regionName;
            this.companyName = companyName;
            this.positionName = positionName;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPositionName() {
            return positionName;
        }
    }
}
