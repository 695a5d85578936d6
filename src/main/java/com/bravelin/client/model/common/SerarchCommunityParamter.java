/*
 * Request holder for a community search. It has the keyword, paging, position and region fields of
 * GetNearbyCommunityParamter plus a code, all stored without checks.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;
import java.util.List;

public class SerarchCommunityParamter extends BaseParamterModel {

    private String keyWord;
    private String code;
    private int pageNo;
    private int pageSize;
    /**
     * Unset position fields read as 0.0 and unset paging fields as 0, the same as in the nearby
     * request.
     */
    private double latitude;
    private double longitude;
    /**
     * regionList is kept by reference, so later changes to the passed list are seen by this
     * request.
     */
    private List<String> regionList;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<String> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<String> regionList) {
        this.regionList = regionList;
    }
}
