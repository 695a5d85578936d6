/*
 * Request body for one sub-task's details; the constructor requires its id, which the setter can
 * later replace.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class SubTaskDetailParam extends BaseParamterModel {
    public SubTaskDetailParam(String id) {
        this.id = id;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
