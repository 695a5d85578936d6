/*
 * Request parameters holding one quality code, with the getServiceOption.do path fixed in the
 * constructor and passed to the base parameter model.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class QualitycheckDetailParamter extends BaseParamterModel {

    private String qualityCode;

    public QualitycheckDetailParamter() {
        super("bravelin/quality/getServiceOption.do");
    }

    public String getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }
}
