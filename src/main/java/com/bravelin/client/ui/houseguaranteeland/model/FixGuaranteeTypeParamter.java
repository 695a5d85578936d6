/*
 * Request parameters for changing a warranty record. They carry its id, the chosen type and
 * sub-type (each given as an id and a name) and an estimated finish time, all as strings. The
 * constructor fixes the modify path in BaseParamterModel; every field stays null until set, and no
 * setter checks its input.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 更改数据 传递的参数
 */
public class FixGuaranteeTypeParamter extends BaseParamterModel {

    private String houseWarrantyId;
    /**
     * Each type id and its name are set separately, so the caller must keep the two consistent;
     * nothing here ties a name to its id.
     */
    private String warrantyTypeId;
    private String warrantyTypeName;
    private String subWarrantyTypeId;
    private String subWarrantyTypeName;
    private String estimatedFinishTime;

    public FixGuaranteeTypeParamter() {
        super("api/housewarranty/modify");
    }

    public String getHouseWarrantyId() {
        return houseWarrantyId;
    }

    public void setHouseWarrantyId(String houseWarrantyId) {
        this.houseWarrantyId = houseWarrantyId;
    }

    public String getWarrantyTypeId() {
        return warrantyTypeId;
    }

    public void setWarrantyTypeId(String warrantyTypeId) {
        this.warrantyTypeId = warrantyTypeId;
    }

    public String getWarrantyTypeName() {
        return warrantyTypeName;
    }

    public void setWarrantyTypeName(String warrantyTypeName) {
        this.warrantyTypeName = warrantyTypeName;
    }

    public String getSubWarrantyTypeId() {
        return subWarrantyTypeId;
    }

    public void setSubWarrantyTypeId(String subWarrantyTypeId) {
        this.subWarrantyTypeId = subWarrantyTypeId;
    }

    public String getSubWarrantyTypeName() {
        return subWarrantyTypeName;
    }

    public void setSubWarrantyTypeName(String subWarrantyTypeName) {
        this.subWarrantyTypeName = subWarrantyTypeName;
    }

    public String getEstimatedFinishTime() {
        return estimatedFinishTime;
    }

    public void setEstimatedFinishTime(String estimatedFinishTime) {
        this.estimatedFinishTime = estimatedFinishTime;
    }
}
