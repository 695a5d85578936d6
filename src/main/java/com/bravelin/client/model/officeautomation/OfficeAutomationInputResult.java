package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseResultModel;

public class OfficeAutomationInputResult extends BaseResultModel {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
