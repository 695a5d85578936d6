/*
 * Request parameters for getCheckSchedule.do that narrow the query by both a quality code and a
 * service string.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class QualitycheckProcessParamter extends BaseParamterModel {

    private String qualityCode;
    private String service;

    public QualitycheckProcessParamter() {
        // The path is fixed and handed to the base model; both fields are filled afterwards
        // through setters.
        super("bravelin/quality/getCheckSchedule.do");
    }

    public String getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
