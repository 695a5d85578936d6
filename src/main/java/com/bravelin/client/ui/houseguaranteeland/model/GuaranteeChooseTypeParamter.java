/*
 * Request parameters for querying warranty types by channel, project code and house code; the
 * constructor passes the query path to BaseParamterModel.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 保修类型查询请求参数
 */
public class GuaranteeChooseTypeParamter extends BaseParamterModel {

    /**
     * All three filters are plain strings and stay null until set.
     */
    private String channel;
    private String projectCode;
    private String houseCode;

    public GuaranteeChooseTypeParamter() {
        super("api/housewarranty/warrantyType/query");
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }
}
