package com.bravelin.client.ui.employeemap.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for employeeMap/getData.do: the employees (ids joined by commas) whose positions are asked for.
 */
public class GetEmpoyeeMapDataParamter extends BaseParamterModel {

    private String userIdStr;

    public String getUserIdStr() {
        return userIdStr;
    }

    public void setUserIdStr(String userIdStr) {
        this.userIdStr = userIdStr;
    }

    public GetEmpoyeeMapDataParamter() { super("app/bravelin/employeeMap/getData.do"); }

}
