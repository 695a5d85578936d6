/*
 * Response model carrying a list of work-order types alongside the fields inherited from
 * BaseResultModel. Each type is a plain bean of five string fields with getters and setters that
 * do no checking or copying.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

public class WorkOrderTypeResult extends BaseResultModel {
    /**
     * May be null when the response carries no list; the getter returns this list itself.
     */
    private List<WorkOrderTypeModel> result;

    public List<WorkOrderTypeModel> getResult() {
        return result;
    }

    public void setResult(List<WorkOrderTypeModel> result) {
        this.result = result;
    }

    /**
     * Declared static, so an instance can be created without an enclosing WorkOrderTypeResult,
     * unlike the non-static WorkOrderDeal.
     */
    public static class WorkOrderTypeModel {
        private String workTypeCode;
        private String workTypeName;
        private String standard;
        private String parentWorkTypeCode;
        /**
         * The level is held as a String, so callers must parse it before comparing levels as
         * numbers.
         */
        private String level;

        public String getWorkTypeCode() {
            return workTypeCode;
        }

        public void setWorkTypeCode(String workTypeCode) {
            this.workTypeCode = workTypeCode;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getParentWorkTypeCode() {
            return parentWorkTypeCode;
        }

        public void setParentWorkTypeCode(String parentWorkTypeCode) {
            this.parentWorkTypeCode = parentWorkTypeCode;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
