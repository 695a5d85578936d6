/*
 * Request parameters for the paged quality check list: a page number, a query type and a lastId,
 * sent to the path handed to the base constructor.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class QualitycheckHomeParamter extends BaseParamterModel {
    public QualitycheckHomeParamter() {
        super("bravelin/quality/getCheckList.do");
    }

    /**
     * pageNo and lastId are ints, so they read 0 until set.
     */
    private int pageNo;
    private String queryType;
    private int lastId;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public int getLastId() {
        return lastId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }
}
