/*
 * Request parameter for one warranty order's detail: the constructor passes the detail endpoint
 * path to the base class, and the caller fills in the warranty number and the user type.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 获取保修单详情
 */
public class HouseGuarantDetailParamter extends BaseParamterModel {
    /**
     * houseWarrantyNo : 1709220000000460
     */

    private String houseWarrantyNo;
    /**
     * Sent as a string; nothing in this class limits its values.
     */
    private String userType;

    public HouseGuarantDetailParamter() {
        super("api/housewarranty/detail");
    }


    public String getHouseWarrantyNo() {
        return houseWarrantyNo;
    }

    public void setHouseWarrantyNo(String houseWarrantyNo) {
        this.houseWarrantyNo = houseWarrantyNo;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
