/*
 * Paging request for the distribution order list. pageNo and pageSize pick the page, while keyWord
 * and status go along with it as filters.
 */
package com.bravelin.client.model.distribution;

import com.bravelin.client.model.base.BaseParamterModel;

public class DistributionListParamter extends BaseParamterModel {
    private String keyWord;
    /**
     * Numbered paging, unlike the cursor id in CustomerLogListParamter. As an int it stays 0 until
     * setPageNo is called.
     */
    private int pageNo;
    private int pageSize;
    private String status;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
