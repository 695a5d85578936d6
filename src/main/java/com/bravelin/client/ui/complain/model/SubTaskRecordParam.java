/*
 * Request body for one sub-task's records; the constructor takes the sub-task id, the same kind of
 * id that FinishSubTaskParam carries.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class SubTaskRecordParam extends BaseParamterModel {
    public SubTaskRecordParam(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    private String subTaskId;

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }
}
