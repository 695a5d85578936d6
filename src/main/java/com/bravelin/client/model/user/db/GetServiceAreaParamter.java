package com.bravelin.client.model.user.db;

import com.bravelin.client.model.base.BaseParamterModel;

/** Asks app/bravelin/user/geRegisterAreas.do for the service areas a staff member registered. */
public class GetServiceAreaParamter extends BaseParamterModel {
    private long userId;

    public GetServiceAreaParamter(long userId) {
        this.userId = userId;
    }
}
