/*
 * Holds the work id that OnLineWorkDealListSource serializes when it asks for the detail list of
 * one online work item.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseParamterModel;

public class OnLineWorkDealListParamter extends BaseParamterModel {

    public OnLineWorkDealListParamter(String onlineWorkId) {
        this.onlineWorkId = onlineWorkId;
    }

    private String onlineWorkId;

    public String getOnlineWorkId() {
        return onlineWorkId;
    }

    public void setOnlineWorkId(String onlineWorkId) {
        this.onlineWorkId = onlineWorkId;
    }
}
