/*
 * Maps a reply whose result is a list of work types, given directly rather than wrapped in an
 * object; each entry has a name, a code, a unit and a childrenFlag.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class WorkTypeResult extends BaseResultModel {
    /**
     * Null when the reply has no list, so check before iterating.
     */
    private List<WorkTypeResult.WorkTypeModel> result;

    public List<WorkTypeResult.WorkTypeModel> getResult() {
        return result;
    }

    public void setResult(List<WorkTypeResult.WorkTypeModel> result) {
        this.result = result;
    }

    public static class WorkTypeModel {
        /**
         * A boolean, so it reads false when the reply omits it.
         */
        private boolean childrenFlag;
        private String workTypeName;
        private String workTypeCode;
        /**
         * The unit is a free string; no set of allowed values is defined here.
         */
        private String unit;

        public boolean getChildrenFlag() {
            return childrenFlag;
        }

        public void setChildrenFlag(boolean childrenFlag) {
            this.childrenFlag = childrenFlag;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }

        public String getWorkTypeCode() {
            return workTypeCode;
        }

        public void setWorkTypeCode(String workTypeCode) {
            this.workTypeCode = workTypeCode;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
