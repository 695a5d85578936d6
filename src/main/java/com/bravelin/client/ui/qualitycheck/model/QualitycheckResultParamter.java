/*
 * Request parameters naming a single check id, sent to getOptionDetail.do, whose path is fixed in
 * the constructor.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class QualitycheckResultParamter extends BaseParamterModel {

    private String checkId;

    public QualitycheckResultParamter() {
        super("bravelin/quality/getOptionDetail.do");
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }
}
