/*
 * Request body for the contacts search, posted to the path that the constructor gives
 * BaseParamterModel. All five fields are strings, pageSize included.
 */
package com.bravelin.client.ui.main.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for contacts/search.do: key word, the organisation or project (orgCode, type) and the page (lastId, pageSize).
 */
public class ContactsSeachParamter extends BaseParamterModel {

    private String keyWord;
    /**
     * Cursor for the next page: as ContactsSeachResult says, paging goes by the last employeeId
     * rather than by page number.
     */
    private String lastId;
    private String orgCode;
    private String type;
    private String pageSize;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Every instance is bound to app/bravelin/contacts/search.do through the base constructor.
     */
    public ContactsSeachParamter() { super("app/bravelin/contacts/search.do"); }

}
