/*
 * Request parameters holding one work order id that pass the path
 * "bravelin/workOrder/getAssignType.do" to BaseParamterModel.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class AssignTypeParamter extends BaseParamterModel {
    private String workorderId;

    public AssignTypeParamter() {
        super("bravelin/workOrder/getAssignType.do");
    }

    public String getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(String workorderId) {
        this.workorderId = workorderId;
    }
}
