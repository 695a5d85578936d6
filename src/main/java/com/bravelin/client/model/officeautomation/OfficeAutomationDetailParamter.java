/*
 * Posted as JSON by OfficeAutomationCirulationDetailSource; an unset id is 0.
 */
package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseParamterModel;

public class OfficeAutomationDetailParamter extends BaseParamterModel {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
