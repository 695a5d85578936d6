/*
 * Adds a page number, page size and key word to the inherited request parameters. Field for field
 * it matches AuthentictionListParamter, yet it is a separate type, so one cannot be passed where
 * the other is expected.
 */
package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for authenticatedNo.do: one page of reviewed (passed or refused) authentications.
 */
public class AuthentictionNotPassListParamter extends BaseParamterModel {

    /**
     * Both ints default to 0 if never set.
     */
    private int pageNo;
    private int pageSize;
    private String keyWord;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

}
