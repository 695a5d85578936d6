/*
 * Response model listing warranty types. The result list holds HomeWarrantyType entries, each with
 * an id, code, name, expiry date string and an overdue flag, all set through plain setters.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

public class RepleceWarrantyTypeResult extends BaseResultModel {
    private List<HomeWarrantyType> result;

    public List<HomeWarrantyType> getResult() {
        return result;
    }

    public void setResult(List<HomeWarrantyType> result) {
        this.result = result;
    }

    /**
     * Static, so entries can be created without an enclosing RepleceWarrantyTypeResult.
     */
    public static class HomeWarrantyType {
        private String warrantyTypeId;
        private String warrantyTypeCode;
        private String warrantyTypeName;
        private String expireDate;
        /**
         * Stored apart from expireDate; nothing in this class works it out from the date, so the
         * two can disagree if set separately. Its accessors are isOverDate and setOverDate.
         */
        private boolean isOverDate;

        public String getWarrantyTypeId() {
            return warrantyTypeId;
        }

        public void setWarrantyTypeId(String warrantyTypeId) {
            this.warrantyTypeId = warrantyTypeId;
        }

        public String getWarrantyTypeCode() {
            return warrantyTypeCode;
        }

        public void setWarrantyTypeCode(String warrantyTypeCode) {
            this.warrantyTypeCode = warrantyTypeCode;
        }

        public String getWarrantyTypeName() {
            return warrantyTypeName;
        }

        public void setWarrantyTypeName(String warrantyTypeName) {
            this.warrantyTypeName = warrantyTypeName;
        }

        public boolean isOverDate() {
            return isOverDate;
        }

        public void setOverDate(boolean overDate) {
            isOverDate = overDate;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }
    }
}
