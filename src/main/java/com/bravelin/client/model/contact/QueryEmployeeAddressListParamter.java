/*
 * Adds a single projectCode field to the base parameter model; it stays null until setProjectCode
 * is called.
 */
package com.bravelin.client.model.contact;

import com.bravelin.client.model.base.BaseParamterModel;

public class QueryEmployeeAddressListParamter extends BaseParamterModel {
    private String projectCode;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
