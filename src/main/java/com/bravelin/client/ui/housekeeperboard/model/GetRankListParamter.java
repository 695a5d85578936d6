/*
 * Request parameters for the housekeeper top-50 list call: the constructor hands the endpoint path
 * to BaseParamterModel, and the caller sets userId before the request is sent.
 */
package com.bravelin.client.ui.housekeeperboard.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class GetRankListParamter extends BaseParamterModel{

    private String userId;

    public GetRankListParamter() {
        super("bravelin/housekeeper/top50List.do");
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
