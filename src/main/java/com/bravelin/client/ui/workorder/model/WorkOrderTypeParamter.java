/*
 * Request for bravelin/workOrder/getWorkOrderType.do with a project code and a service code; the
 * path goes to the base constructor, and both codes stay null until set.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class WorkOrderTypeParamter extends BaseParamterModel {
    public WorkOrderTypeParamter() {
        super("bravelin/workOrder/getWorkOrderType.do");
    }

    private String projectCode;
    private String serviceCode;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
