/*
 * Carries the id, page size, project code, date range, region-display flag and status used to
 * request a recommend house list. All seven fields are Strings that default to null. Numbers and
 * dates are therefore passed as text, and nothing is validated or parsed before sending.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class RecommendHouseListParamter extends BaseParamterModel {

    /**
     * Same seven fields and types as NewRecommendUserListParamter, declared in the same order.
     */
    private String id;
    /**
     * Text, not an int; a caller that holds a number must pass its String form.
     */
    private String pageSize;
    private String projectCode;
    private String fromDate;
    private String toDate;
    private String showRegionFlag;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getShowRegionFlag() {
        return showRegionFlag;
    }

    public void setShowRegionFlag(String showRegionFlag) {
        this.showRegionFlag = showRegionFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
