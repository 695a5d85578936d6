/*
 * Request parameters for the bluetooth key lookup: the super constructor fixes the endpoint path,
 * and projectCode is the only field added here.
 */
package com.bravelin.client.ui.door.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class BlueToothParamter extends BaseParamterModel {
    public BlueToothParamter() {
        super("bravelin/bluetoothDevice/getKeys.do");
    }
    private String projectCode;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
