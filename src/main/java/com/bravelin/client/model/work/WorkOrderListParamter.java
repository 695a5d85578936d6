/*
 * Carries list-query fields on top of BaseParamterModel: a keyword, page size, status, user, id
 * and project code, each set by a plain setter with no checks.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseParamterModel;

public class WorkOrderListParamter extends BaseParamterModel {
    /**
     * Status value for "my own orders" (MyTaskFragment sends the same text).
     */
    public static final String PERSONAL = "PERSONAL";

    private String keyWord;
    /**
     * A primitive int, so it reads 0 when never set rather than null; this class has no page-index
     * field beside it.
     */
    private int pageSize;
    /**
     * Any String is accepted here; PERSONAL is the only value this class defines, and nothing
     * restricts status to it.
     */
    private String status;
    private String userId;
    private String id;
    private String projectCode;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
