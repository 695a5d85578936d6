/*
 * Request body for one complaint's handling records; the constructor requires the complaint id,
 * and the setter can replace it later.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class DisposeRecordParam extends BaseParamterModel {
    public DisposeRecordParam(String complaintId) {
        this.complaintId = complaintId;
    }

    private String complaintId;

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }
}
