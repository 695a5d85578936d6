/*
 * Request parameters for changing a complaint's type: a complaint id plus a first and a second
 * type value. There is only the implicit no-argument constructor, so callers must fill each field
 * through its setter; any field left unset stays null.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class UpdateComplainTypeParam extends BaseParamterModel {
    private String complaintId;
    private String complaintFirstType;
    private String complaintSecondType;

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getComplaintFirstType() {
        return complaintFirstType;
    }

    public void setComplaintFirstType(String complaintFirstType) {
        this.complaintFirstType = complaintFirstType;
    }

    public String getComplaintSecondType() {
        return complaintSecondType;
    }

    public void setComplaintSecondType(String complaintSecondType) {
        this.complaintSecondType = complaintSecondType;
    }
}
