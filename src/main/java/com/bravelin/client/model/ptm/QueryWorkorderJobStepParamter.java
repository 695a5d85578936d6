/*
 * Request body carrying only the String id of the work order whose job steps are queried; it stays
 * null until setWorkOrderId is called.
 */
package com.bravelin.client.model.ptm;

import com.bravelin.client.model.base.BaseParamterModel;

public class QueryWorkorderJobStepParamter extends BaseParamterModel {
    private String workOrderId;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }
}
