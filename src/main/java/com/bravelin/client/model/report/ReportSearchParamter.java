package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * Request of bravelin/report/reportForMe.do through ReportSearchSource: my reports matching a
 * key word, a page after the id given.
 */
public class ReportSearchParamter extends BaseParamterModel {

    private String id;
    private String keyWord;
    private String projectCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

}
