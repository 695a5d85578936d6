/*
 * Request parameters for work order assignment that pass the path
 * "bravelin/workOrder/assignEstate.do" to BaseParamterModel and carry a work order id, assign and
 * operation type codes, and a rollback reason.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class AssignEstateParamter extends BaseParamterModel {
    /**
     * Both int codes read as 0 until their setters are called.
     */
    private int assignType;
    private int opType;
    private String workorderId;
    private String rollbackReason;

    public String getRollbackReason() {
        return rollbackReason;
    }

    public void setRollbackReason(String rollbackReason) {
        this.rollbackReason = rollbackReason;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public AssignEstateParamter() {
        super("bravelin/workOrder/assignEstate.do");
    }

    public int getAssignType() {
        return assignType;
    }

    public void setAssignType(int assignType) {
        this.assignType = assignType;
    }

    public String getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(String workorderId) {
        this.workorderId = workorderId;
    }
}
