package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseResultModel;

public class ProjectDetailResult extends BaseResultModel {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
