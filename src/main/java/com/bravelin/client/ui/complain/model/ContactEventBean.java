/*
 * Holds the id and display name of one chosen handler as two strings; the two-argument constructor
 * fills both, while the no-argument one leaves both null for the setters to fill.
 */
package com.bravelin.client.ui.complain.model;

public class ContactEventBean {
    private String dealUserName;
    private String dealUserId;

    public ContactEventBean() {
    }

    /** The staff member picked in the contacts search, handed to the complaint screens. */
    public ContactEventBean(String dealUserId, String dealUserName) {
        // Arguments come id first, then name, the reverse of the field order above, so swapped
        // calls compile without error.
        this.dealUserId = dealUserId;
        this.dealUserName = dealUserName;
    }

    public String getDealUserName() {
        return dealUserName;
    }

    public void setDealUserName(String dealUserName) {
        this.dealUserName = dealUserName;
    }

    public String getDealUserId() {
        return dealUserId;
    }

    public void setDealUserId(String dealUserId) {
        this.dealUserId = dealUserId;
    }
}
