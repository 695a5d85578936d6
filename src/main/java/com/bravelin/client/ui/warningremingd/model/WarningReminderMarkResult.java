/*
 * Response for the message-mark request whose result holds one icon-type string. The inner info
 * class is non-static, so each instance is tied to an enclosing result object.
 */
package com.bravelin.client.ui.warningremingd.model;

import com.bravelin.client.model.base.BaseResultModel;

public class WarningReminderMarkResult extends BaseResultModel {

    private WarningReminderMarkInfo result;


    public WarningReminderMarkInfo getResult() {
        return result;
    }

    public void setResult(WarningReminderMarkInfo result) {
        this.result = result;
    }

    public class WarningReminderMarkInfo{
        private String iconType;

        public String getIconType() {
            return iconType;
        }

        public void setIconType(String iconType) {
            this.iconType = iconType;
        }
    }
}
