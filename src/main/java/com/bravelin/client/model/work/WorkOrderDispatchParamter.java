/*
 * Holds three String fields, dealUserId, workorderId and serviceCode, on top of what
 * BaseParamterModel carries; each setter stores its argument as given with no checks, so null or
 * empty strings pass through unchanged.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseParamterModel;

public class WorkOrderDispatchParamter extends BaseParamterModel {
    private String dealUserId;
    private String workorderId;
    private String serviceCode;

    public String getDealUserId() {
        return dealUserId;
    }

    public void setDealUserId(String dealUserId) {
        this.dealUserId = dealUserId;
    }

    public String getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(String workorderId) {
        this.workorderId = workorderId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
