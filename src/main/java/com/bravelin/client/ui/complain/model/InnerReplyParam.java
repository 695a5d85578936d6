/*
 * Request body whose single field is a project code, null until the setter fills it.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class InnerReplyParam extends BaseParamterModel {
    private String projectCode;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
