/*
 * Request body for the refuse-close step, carrying the complaint, task and process instance ids
 * plus a reason text. The reason sits in a field named forceCloseReason, the same name
 * ForceCloseParam uses, so both requests send it under one field name.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class RefuseCloseParam extends BaseParamterModel {
    private String forceCloseReason;
    /**
     * taskId and processInstanceId point at the workflow step, as in StartDisposeParam and
     * FinishDisposeParam.
     */
    private String taskId;
    private String processInstanceId;
    private String complaintId;

    public String getForceCloseReason() {
        return forceCloseReason;
    }

    public void setForceCloseReason(String forceCloseReason) {
        this.forceCloseReason = forceCloseReason;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }
}
