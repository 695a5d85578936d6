/*
 * Holds the two identifiers for one complaint detail request, a complaint id and a deal user id,
 * on top of the fields inherited from BaseParamterModel. Both are set by the only constructor and
 * can be replaced later through the setters.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class ComplainDetailParam extends BaseParamterModel {
    private String complaintId;
    private String dealUserId;

    public ComplainDetailParam(String complaintId, String dealUserId) {
        this.complaintId = complaintId;
        this.dealUserId = dealUserId;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getDealUserId() {
        return dealUserId;
    }

    public void setDealUserId(String dealUserId) {
        this.dealUserId = dealUserId;
    }
}
