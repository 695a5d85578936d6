/*
 * Request for bravelin/project/getCanPayFlag.do carrying a project code and a second code named
 * code; the path goes to the base constructor and both codes stay null until set.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class FindPayStatusParamter extends BaseParamterModel {
    public FindPayStatusParamter() {
        super("bravelin/project/getCanPayFlag.do");
    }

    private String projectCode;
    private String code;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
