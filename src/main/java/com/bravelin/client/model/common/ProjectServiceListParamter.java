/*
 * Request holder for a project's service list, keyed by projectCode and parentCode, both stored as
 * given.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseParamterModel;

public class ProjectServiceListParamter extends BaseParamterModel {
    private String projectCode;
    private String parentCode;
    /**
     * pageSize is a String here, unlike the int paging fields of the building requests, so the
     * size is passed as text such as "20".
     */
    private String pageSize;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
