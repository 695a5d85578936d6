package com.bravelin.client.ui.main.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for user/getProjectListByFuncCode.do: the function code whose projects are asked for.
 */
public class getProjectsByCodeParam extends BaseParamterModel {

    private String funcCode;

    public String getFuncCode() {
        return funcCode;
    }

    public void setFuncCode(String funcCode) {
        this.funcCode = funcCode;
    }

    public getProjectsByCodeParam(String funcCode) { this.funcCode = funcCode; }

}
