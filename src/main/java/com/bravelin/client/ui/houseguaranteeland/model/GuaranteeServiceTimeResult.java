package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseResultModel;

public class GuaranteeServiceTimeResult extends BaseResultModel {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
