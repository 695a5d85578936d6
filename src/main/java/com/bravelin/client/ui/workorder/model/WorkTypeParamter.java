/*
 * Request for bravelin/workOrder/getWorkType.do with a parent code, a project code, a service code
 * and a name, all strings that stay null until set; the path goes to the base constructor, and the
 * fields are plain get/set pairs with no checks or defaults.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class WorkTypeParamter extends BaseParamterModel {
    public WorkTypeParamter() {
        super("bravelin/workOrder/getWorkType.do");
    }

    private String parentCode;
    private String projectCode;
    private String serviceCode;
    private String name;

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
