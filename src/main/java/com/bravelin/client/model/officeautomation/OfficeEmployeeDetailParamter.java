/*
 * Request body holding one employeeId; setEmployeeId stores any int without checks, and an id that
 * is never set stays 0.
 */
package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * The employee whose card is asked for (Config.OFFICE_EMPOLEEY_DETAIL_URL).
 */
public class OfficeEmployeeDetailParamter extends BaseParamterModel {
    private int employeeId;

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }
}
