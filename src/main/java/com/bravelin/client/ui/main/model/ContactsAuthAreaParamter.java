/*
 * Request object for fetching the contacts authorization area. It carries a user id, and its
 * constructor hands the base model a fixed .do path.
 */
package com.bravelin.client.ui.main.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 客户端获取通讯录权限Request Object
 *
 */

public class ContactsAuthAreaParamter extends BaseParamterModel {

    private String userId;

    public ContactsAuthAreaParamter() {
        super("app/bravelin/contacts/getAuthArea.do");
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
