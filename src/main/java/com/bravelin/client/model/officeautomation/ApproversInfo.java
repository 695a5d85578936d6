/*
 * One approver entry for a create request: an employee id and its step, both int, so both are 0
 * when unset.
 */
package com.bravelin.client.model.officeautomation;

public class ApproversInfo {
    private int employeeId;
    private int step;

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
