/*
 * Request bean with three Strings that start null: id is the paging key, projectCode limits the
 * list to one project, and userType is sent as one more filter. It has the same shape as
 * ReportSearchParamter except that userType takes the place of keyWord.
 */
package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Request of bravelin/report/reportForMe.do: a page of my reports after the id given.
 */
public class ReportForMeParamter extends BaseParamterModel {

    private String id;
    private String projectCode;
    private String userType;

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

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

}
