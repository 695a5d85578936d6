/*
 * A request model that binds a fixed service path to a house code and a project code; both start
 * null and are only stored here.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class HouseCirculationParamter extends BaseParamterModel {
    /**
     * The path is set once in the constructor, so every instance targets the same endpoint and
     * callers fill only the two codes.
     */
    public HouseCirculationParamter() {
        super("api/housewarranty/queryTransferUser");
    }

    private String houseCode;
    private String projectCode;

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
