/*
 * Request body starting handling of a complaint, holding the complaint id and the workflow task
 * and process instance ids. FinishDisposeParam carries the same three fields, so one kept set of
 * values can fill both.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class StartDisposeParam extends BaseParamterModel {
    private String complaintId;
    private String processInstanceId;
    private String taskId;

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
