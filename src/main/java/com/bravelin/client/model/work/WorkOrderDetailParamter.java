/*
 * Request parameters naming one work order by its id, given as text, for a work order detail
 * query.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseParamterModel;

public class WorkOrderDetailParamter extends BaseParamterModel {
    private String workOrderId;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }
}
