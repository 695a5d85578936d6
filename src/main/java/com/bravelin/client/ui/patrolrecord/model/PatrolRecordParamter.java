/*
 * Request parameters for a project's patrol list, filtered by projectCode and createDate and sent
 * to the path handed to the base constructor.
 */
package com.bravelin.client.ui.patrolrecord.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class PatrolRecordParamter extends BaseParamterModel {
    public PatrolRecordParamter() {
        super("bravelin/inspect/getList.do");
    }

    private String projectCode;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * Sent in whatever text form the caller builds; nothing here formats it.
     */
    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
