/*
 * Request parameter for the patrol detail call: the base class receives the endpoint path, and
 * this class carries the project code.
 */
package com.bravelin.client.ui.patrolrecord.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class PatrolRecordDetailParamter extends BaseParamterModel {

    private String projectCode;

    public PatrolRecordDetailParamter() {
        super("bravelin/inspect/getDetail.do");
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
