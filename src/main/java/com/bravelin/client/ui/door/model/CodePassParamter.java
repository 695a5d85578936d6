/*
 * Request parameters for the pass code lookup: the super constructor fixes the endpoint path, and
 * projectCode is the only field added here.
 */
package com.bravelin.client.ui.door.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class CodePassParamter extends BaseParamterModel {
    public CodePassParamter() {
        super("bravelin/bluetoothDevice/getPassCode.do");
    }
    private String projectCode;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
