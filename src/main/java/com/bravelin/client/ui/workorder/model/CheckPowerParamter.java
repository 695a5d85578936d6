/*
 * Request parameters holding one user id string that pass the path
 * "bravelin/employeeLocus/isLocus.do" to BaseParamterModel.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class CheckPowerParamter extends BaseParamterModel {

    public CheckPowerParamter() {
        super("bravelin/employeeLocus/isLocus.do");
    }

    private String userIdStr;

    public String getUserIdStr() {
        return userIdStr;
    }

    public void setUserIdStr(String userIdStr) {
        this.userIdStr = userIdStr;
    }
}
