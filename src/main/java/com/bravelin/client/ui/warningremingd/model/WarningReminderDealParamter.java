/*
 * Request body for smarthome/dealMsg.do holding the id of the warning message being handled and a
 * remark about how it was handled; the path goes to the base constructor.
 */
package com.bravelin.client.ui.warningremingd.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class WarningReminderDealParamter extends BaseParamterModel {
    public WarningReminderDealParamter() {
        super("smarthome/dealMsg.do");
    }

    private String id;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
