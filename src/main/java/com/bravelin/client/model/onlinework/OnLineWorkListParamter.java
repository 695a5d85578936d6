/*
 * Request body for a page of online work orders, selected by lastId, pageSize and keyWord instead
 * of a page number.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseParamterModel;

public class OnLineWorkListParamter extends BaseParamterModel {
    /**
     * This is the only constructor and it takes all three values, so Java supplies no no-argument
     * constructor; a call such as new OnLineWorkListParamter(null, 20, "") is accepted because
     * nothing is checked.
     */
    public OnLineWorkListParamter(String lastId, int pageSize, String keyWord) {
        this.lastId = lastId;
        this.pageSize = pageSize;
        this.keyWord = keyWord;
    }

    private String lastId;
    private int pageSize;
    private String keyWord;

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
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
