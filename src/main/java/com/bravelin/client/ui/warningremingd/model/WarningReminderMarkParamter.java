/*
 * Request parameters for the "smarthome/getMsgMark.do" endpoint, whose path is passed to the base
 * model, carrying only a user id.
 */
package com.bravelin.client.ui.warningremingd.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class WarningReminderMarkParamter extends BaseParamterModel {

    public WarningReminderMarkParamter() {
        super("smarthome/getMsgMark.do");
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
