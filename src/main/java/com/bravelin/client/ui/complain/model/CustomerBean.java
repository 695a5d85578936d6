/*
 * Plain carrier of a customer's name fields, address and mobile number, each a string with no
 * checks. Implementing Serializable lets it travel as an Android Intent or Bundle extra, which
 * works because all five fields are String.
 */
package com.bravelin.client.ui.complain.model;

import java.io.Serializable;

/** The complaining customer as the complaint list, detail and sub-task replies carry it. */
public class CustomerBean implements Serializable {
    /**
     * replyName, username and relationName are three separate name strings, kept exactly as they
     * are set.
     */
    private String replyName;
    private String address;
    private String username;
    private String relationName;
    private String mobile;

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
