/*
 * Carries a list of staff entries, each with an id, a picture URL, a mobile, a name, a company
 * code and name, and a check flag. The code here only stores the flag. All members are plain
 * properties with Java's defaults only: strings start null and the flag starts false.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import java.util.List;
import com.bravelin.client.model.base.BaseResultModel;

public class HouseCirculationLandResult extends BaseResultModel {
    /**
     * Stays null until setResult runs, so iterating it without a check can throw.
     */
    private List<HouseCirculationLandResult.HouseCirculationInfo> result;

    public List<HouseCirculationLandResult.HouseCirculationInfo> getResult() {
        return result;
    }

    public void setResult(List<HouseCirculationLandResult.HouseCirculationInfo> result) {
        this.result = result;
    }

    /**
     * One entry of the list; no field is required or cross-checked by this class.
     */
    public static class HouseCirculationInfo {
        /**
         * A boolean, so it reads false until setIscheck(true). Its getter is isIscheck because
         * bean naming puts "is" before a boolean property's name.
         */
        private boolean ischeck;
        private String employeeId;
        private String imageUrl;
        private String mobile;
        private String name;
        /**
         * The company is kept both as a code and as a display name through separate setters, so
         * keeping the two consistent is up to the caller.
         */
        private String companyCode;
        private String companyName;

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
