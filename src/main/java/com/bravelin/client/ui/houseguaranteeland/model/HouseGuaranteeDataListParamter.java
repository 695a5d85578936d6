/*
 * A paged list request: a page number, a page size and two string filters, status and user type,
 * all plain properties under one fixed service path.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class HouseGuaranteeDataListParamter extends BaseParamterModel {
    public HouseGuaranteeDataListParamter() {
        super("api/housewarranty/list");
    }

    /**
     * Both page fields are ints, so an unset request reads page 0 and size 0; callers must set
     * them explicitly.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Status and userType stay null unless set, and this class lists no allowed values for either.
     */
    private String status;
    private String userType;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
