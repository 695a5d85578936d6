/*
 * Request for the evaluation of one distribution order, identified by orderNo and nothing else
 * beyond the base parameters.
 */
package com.bravelin.client.model.distribution;

import com.bravelin.client.model.base.BaseParamterModel;

public class DistributionNevaluateParamter extends BaseParamterModel {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
