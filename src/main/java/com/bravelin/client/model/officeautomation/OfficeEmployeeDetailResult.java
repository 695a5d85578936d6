/*
 * Reply model for one employee card: result holds a ResultBean with ids, contact details, company,
 * position and sex. ResultBean has only getters, and no code in these classes assigns its fields,
 * so each stays null or 0 unless the reply parsing fills it.
 */
package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * Reply of Config.OFFICE_EMPOLEEY_DETAIL_URL: one employee's card.
 */
public class OfficeEmployeeDetailResult extends BaseResultModel {
    /**
     * Null if the reply carries no card, so check it before reading.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int employeeId;
        private String name;
        private String mobile;
        private String imageUrl;
        /**
         * rongUserId is a separate String id kept beside the int employeeId.
         */
        private String rongUserId;
        private String serviceArea;
        private String companyName;
        private String positionName;
        private String sex;

        public int getEmployeeId() {
            return employeeId;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getRongUserId() {
            return rongUserId;
        }

        public String getServiceArea() {
            return serviceArea;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getSex() {
            return sex;
        }
    }
}
