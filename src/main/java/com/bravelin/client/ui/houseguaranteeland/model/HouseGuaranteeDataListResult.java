/*
 * Response model for the repair and warranty order list. It extends the shared result base and
 * adds a result list of HouseGuaranteeListInfo entries, one per order, with project, address,
 * type, status, content and appointment times. Every field is a plain value set through setters;
 * no logic here checks or converts them.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * 物业报修保修单列表
 */
public class HouseGuaranteeDataListResult extends BaseResultModel {
    /**
     * Stays null until setResult is called, so callers should handle both a null and an empty
     * list.
     */
    private List<HouseGuaranteeListInfo> result;

    public List<HouseGuaranteeListInfo> getResult() {
        return result;
    }

    public void setResult(List<HouseGuaranteeListInfo> result) {
        this.result = result;
    }

    /**
     * Not static, so each entry holds a reference to an enclosing HouseGuaranteeDataListResult,
     * and code creating one with new needs an outer instance first.
     */
    public class HouseGuaranteeListInfo {

        /**
         * houseWarrantyId : 1710132200000000
         * houseWarrantyNo : 1710130000000010
         * projectCode : 3590701
         * projectName : 试验版二期
         * address : 维修地址
         * warrantyTypeName : 客服保修
         * warrantyTypeId : 1
         * status : 6
         * content : 维修内容
         * <p>
         * appointmentVisitBeginTime	预约时间-开始时间
         * appointmentVisitEndTime	预约时间-结束时间
         * appointmentVisitTime	预约时间
         */

        private String houseWarrantyId;
        private String houseWarrantyNo;
        private String projectCode;
        private String projectName;
        private String address;
        private String warrantyTypeName;
        /**
         * Kept as an int while warrantyTypeName is a string; the name is the text to show and the
         * id is a number.
         */
        private int warrantyTypeId;
        /**
         * Held as a String even though the sample value is numeric, so comparisons against it must
         * use string equality.
         */
        private String status;
        private String content;
        /**
         * A single appointment value kept beside the separate begin and end times below; nothing
         * here derives one from the others.
         */
        private String appointmentVisitTime;

        /**
         * Begin and end bound the appointment window; both are strings and their order is not
         * checked here.
         */
        private String appointmentVisitBeginTime;
        private String appointmentVisitEndTime;

        public String getAppointmentVisitTime() {
            return appointmentVisitTime;
        }

        public void setAppointmentVisitTime(String appointmentVisitTime) {
            this.appointmentVisitTime = appointmentVisitTime;
        }

        public String getHouseWarrantyId() {
            return houseWarrantyId;
        }

        public void setHouseWarrantyId(String houseWarrantyId) {
            this.houseWarrantyId = houseWarrantyId;
        }

        public String getHouseWarrantyNo() {
            return houseWarrantyNo;
        }

        public void setHouseWarrantyNo(String houseWarrantyNo) {
            this.houseWarrantyNo = houseWarrantyNo;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWarrantyTypeName() {
            return warrantyTypeName;
        }

        public void setWarrantyTypeName(String warrantyTypeName) {
            this.warrantyTypeName = warrantyTypeName;
        }

        public int getWarrantyTypeId() {
            return warrantyTypeId;
        }

        public void setWarrantyTypeId(int warrantyTypeId) {
            this.warrantyTypeId = warrantyTypeId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAppointmentVisitBeginTime() {
            return appointmentVisitBeginTime;
        }

        public void setAppointmentVisitBeginTime(String appointmentVisitBeginTime) {
            this.appointmentVisitBeginTime = appointmentVisitBeginTime;
        }

        public String getAppointmentVisitEndTime() {
            return appointmentVisitEndTime;
        }

        public void setAppointmentVisitEndTime(String appointmentVisitEndTime) {
            this.appointmentVisitEndTime = appointmentVisitEndTime;
        }
    }


}
