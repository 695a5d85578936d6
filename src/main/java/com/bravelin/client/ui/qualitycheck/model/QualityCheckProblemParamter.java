/*
 * Request parameters for one quality problem's detail, identified by a quality code and a check
 * id. Both are sent as strings to the path handed to the base constructor.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class QualityCheckProblemParamter extends BaseParamterModel {
    public QualityCheckProblemParamter() {
        super("bravelin/quality/getProblemDetail.do");
    }

    private String qualityCode;
    private String checkId;

    public String getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }
}
