/*
 * Request parameters for looking up the responsible companies for one warranty record, carrying
 * only its id; the constructor hands the query path to BaseParamterModel.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 派单时 根据 houseWarrantyId 选择对应的责任单位
 */
public class BusinessUnitParamter extends BaseParamterModel {

    private String houseWarrantyId;

    public BusinessUnitParamter() {
        super("api/housewarranty/queryDutyCompany");
    }

    public String getHouseWarrantyId() {
        return houseWarrantyId;
    }

    public void setHouseWarrantyId(String houseWarrantyId) {
        this.houseWarrantyId = houseWarrantyId;
    }
}
