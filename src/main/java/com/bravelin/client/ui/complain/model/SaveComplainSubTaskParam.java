/*
 * Request body creating a sub-task under a complaint: the complaint id, the handler's user id, a
 * deal type, a level, free content and customer information, all plain strings. Nothing here
 * checks any of them, so every field is null until set.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class SaveComplainSubTaskParam extends BaseParamterModel {
    private String content;
    private String dealType;
    private String level;
    /**
     * A ContactEventBean's getDealUserId() returns the matching String.
     */
    private String dealUserId;
    /**
     * A single string, not a CustomerBean, so the caller builds whatever the string carries.
     */
    private String customerInfo;
    private String complaintId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDealUserId() {
        return dealUserId;
    }

    public void setDealUserId(String dealUserId) {
        this.dealUserId = dealUserId;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }
}
