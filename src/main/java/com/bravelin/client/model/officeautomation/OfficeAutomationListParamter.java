/*
 * Request body for a page of flow sheets, posted by OfficeAutomationListSource: status, type and
 * keyWord, plus pageNo and pageSize, each with a plain getter and setter and no checks.
 */
package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseParamterModel;

public class OfficeAutomationListParamter extends BaseParamterModel {
    private String status;
    private String type;
    /**
     * pageNo and pageSize stay 0 unless set, and the setters take any int, negatives included.
     */
    private int pageNo;
    private int pageSize;
    private String keyWord;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
