/*
 * Request parameters carrying only a service type; no path is passed, so the base class's
 * no-argument constructor runs.
 */
package com.bravelin.client.ui.user.center.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class PaymentOrderListParam extends BaseParamterModel {

    private String serviceType;

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
