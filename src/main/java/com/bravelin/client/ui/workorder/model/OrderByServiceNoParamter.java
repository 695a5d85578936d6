/*
 * Request parameters holding one service order number. Unlike the other parameter classes, it
 * passes no path string, so BaseParamterModel's no-argument constructor runs.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class OrderByServiceNoParamter extends BaseParamterModel {
    private String serviceOrderNo;

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public void setServiceOrderNo(String serviceOrderNo) {
        this.serviceOrderNo = serviceOrderNo;
    }
}
