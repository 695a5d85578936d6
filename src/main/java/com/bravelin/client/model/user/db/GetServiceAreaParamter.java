package com.bravelin.client.model.user.db;

import com.bravelin.client.model.base.BaseParamterModel;

/** Asks app/bravelin/user/geRegisterAreas.do for the service areas a staff member registered. */
public class GetServiceAreaParamter extends BaseParamterModel {
    private long userId;

    public GetServiceAreaParamter(long userId) {
        this.userId = userId;
    }

    /** The signed-in user's id as UserInfo keeps it (a number in a String). */
    public GetServiceAreaParamter(String userId) {
        this(userId == null || userId.isEmpty() ? 0 : Long.parseLong(userId));
    }
}
