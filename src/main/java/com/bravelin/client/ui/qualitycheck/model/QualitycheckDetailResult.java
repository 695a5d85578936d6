/*
 * Response model whose result list groups process entries by service: each QualitycheckDetailInfo
 * pairs a service string with a list of QualitycheckProcessInfo items taken from the process
 * result model.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

public class QualitycheckDetailResult extends BaseResultModel {


    private List<QualitycheckDetailInfo> result;

    public List<QualitycheckDetailInfo> getResult() {
        return result;
    }

    public void setResult(List<QualitycheckDetailInfo> result) {
        this.result = result;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * QualitycheckDetailResult, and outside code must create it through an outer instance.
     */
    public class QualitycheckDetailInfo {
        private String service;
        private List<QualitycheckProcessResult.QualitycheckProcessInfo> optionList;

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public List<QualitycheckProcessResult.QualitycheckProcessInfo> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<QualitycheckProcessResult.QualitycheckProcessInfo> optionList) {
            this.optionList = optionList;
        }
    }

}
