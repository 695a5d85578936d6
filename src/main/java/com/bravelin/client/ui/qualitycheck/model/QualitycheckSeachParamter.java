/*
 * Search request parameters for searchServiceOption.do: a quality code, a service and an option
 * name, each a plain string set through setters after construction.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class QualitycheckSeachParamter extends BaseParamterModel {

    private String qualityCode;
    private String service;
    /**
     * Option name text for the search; it stays null unless setOptionName is called, and the other
     * two fields behave the same way.
     */
    private String optionName;

    public QualitycheckSeachParamter() {
        super("bravelin/quality/searchServiceOption.do");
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

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
