/*
 * A request model that asks, under a fixed service path, for the warranty types of one house,
 * given a channel, a house code and a project code.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class RepleceWarrantyTypeParamter extends BaseParamterModel {
    public RepleceWarrantyTypeParamter() {
        super("api/housewarranty/warrantyType/queryByHouse");
    }

    /**
     * All three values start null and are only stored, and the channel's accepted values are not
     * listed here.
     */
    private String channel;
    private String houseCode;
    private String projectCode;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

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
