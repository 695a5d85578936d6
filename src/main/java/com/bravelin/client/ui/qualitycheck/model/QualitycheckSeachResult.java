/*
 * Response model for an option search: a list of QualitycheckSeachInfo rows, each holding an
 * option id, service, check id and option name as strings.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

public class QualitycheckSeachResult extends BaseResultModel {


    private List<QualitycheckSeachInfo> result;

    public List<QualitycheckSeachInfo> getResult() {
        return result;
    }

    public void setResult(List<QualitycheckSeachInfo> result) {
        this.result = result;
    }

    /**
     * This is a non-static inner class, so each row keeps a reference to its enclosing result, and
     * outside code needs an outer instance to create one.
     */
    public class QualitycheckSeachInfo {
        /**
         * This field is a String here, while QualitycheckProcessInfo keeps optionId as an int, so
         * convert one side before comparing the two.
         */
        private String optionId;
        private String service;
        private String checkId;
        private String optionName;

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getCheckId() {
            return checkId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }
    }

}
