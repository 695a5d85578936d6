/*
 * Request parameters for the contact-detail call: the constructor fixes the endpoint path, and
 * employeeId picks which contact to load.
 */
package com.bravelin.client.ui.contacts.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class ContactDetailParamter extends BaseParamterModel {

    private String employeeId;

    public ContactDetailParamter() {
        super("app/bravelin/contacts/getUserDetail.do");
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
}
