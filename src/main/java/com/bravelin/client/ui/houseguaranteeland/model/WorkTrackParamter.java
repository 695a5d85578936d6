/*
 * Request parameter for a sub warranty order's progress list: the constructor passes the sub-order
 * detail endpoint path to the base class, and the caller sets subHouseWarrantyNo.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 工单进度列表参数
 */
public class WorkTrackParamter extends BaseParamterModel {
    private String subHouseWarrantyNo;

    public WorkTrackParamter() {
        super("api/housewarranty/subHouseWarranty/detail");
    }

    public String getSubHouseWarrantyNo() {
        return subHouseWarrantyNo;
    }

    public void setSubHouseWarrantyNo(String subHouseWarrantyNo) {
        this.subHouseWarrantyNo = subHouseWarrantyNo;
    }
}
