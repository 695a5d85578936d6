/*
 * Response model whose result field holds a WorkOrderDeal, an inner type that declares no fields.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseResultModel;

public class WorkOrderDealResult extends BaseResultModel {
    private WorkOrderDeal result;

    public WorkOrderDeal getResult() {
        return result;
    }

    public void setResult(WorkOrderDeal result) {
        this.result = result;
    }

    public class WorkOrderDeal {

    }
}
