/*
 * Request parameters for adding sub-warranty orders. The request carries a list of WarrantyInfo
 * entries, and each entry fills one sub-order with its handler, appointment window, dispatcher and
 * responsible company. The constructor gives BaseParamterModel the add path, and callers supply
 * the entries through setSubHouseWarrantyList.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

import java.util.List;

/**
 * 新增子保修单时 传递的数据
 */
public class CirculationChooseParamter extends BaseParamterModel {

    /**
     * Keeps the list the caller passes in, as given; it is null until set, and one request may
     * carry several entries.
     */
    private List<WarrantyInfo> subHouseWarrantyList;


    public CirculationChooseParamter() {
        // Only the path is fixed here; the list starts out null.
        super("api/housewarranty/subHouseWarranty/add");
    }

    public List<WarrantyInfo> getSubHouseWarrantyList() {
        return subHouseWarrantyList;
    }

    public void setSubHouseWarrantyList(List<WarrantyInfo> subHouseWarrantyList) {
        this.subHouseWarrantyList = subHouseWarrantyList;
    }

    /**
     * A plain holder that checks none of its values. houseWarrantyId is an int and defaults to 0
     * when unset, while every other field defaults to null.
     */
    public static class WarrantyInfo {
        /**
         保修ID int
         */
        private int houseWarrantyId;
        /**
         保修Code string
         */
        private String houseWarrantyNo;
        /**
        经办人编码 string
         */
        private String dealUserId;
        /**
        经办人 string
         */
        private String dealUserName;
        /**
        经办人电话 sting
         */
        private String dealUserMobile;
        /**
        经办人头像 string
         */
        private String dealUserImg;
        /**
        预约上门时间中间值 string
         */
        private String appointmentVisitTime;
        /**
        预约上门时间最小值 string
         */
        private String appointmentVisitBeginTime;
        /**
        预约上门时间最大值 string
         */
        private String appointmentVisitEndTime;
        /**
         代单维修人 string
         */
        private String dispatchUserName;
        /**
         责任单位code string
         */
        private String companyCode;
        /**
         责任单位 string
         */
        private String companyName;
        /**
         * A plain creator string with no checks, null unless set.
         */
        private String createBy;

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public int getHouseWarrantyId() {
            return houseWarrantyId;
        }

        /**
         * Takes an int id, while the other parameter classes in this package hold houseWarrantyId
         * as a String, so a caller holding a string id has to convert it first.
         */
        public void setHouseWarrantyId(int houseWarrantyId) {
            this.houseWarrantyId = houseWarrantyId;
        }

        public String getHouseWarrantyNo() {
            return houseWarrantyNo;
        }

        public void setHouseWarrantyNo(String houseWarrantyNo) {
            this.houseWarrantyNo = houseWarrantyNo;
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

        public String getDealUserId() {
            return dealUserId;
        }

        public void setDealUserId(String dealUserId) {
            this.dealUserId = dealUserId;
        }

        public String getDealUserName() {
            return dealUserName;
        }

        public void setDealUserName(String dealUserName) {
            this.dealUserName = dealUserName;
        }

        public String getDealUserMobile() {
            return dealUserMobile;
        }

        public void setDealUserMobile(String dealUserMobile) {
            this.dealUserMobile = dealUserMobile;
        }

        public String getDealUserImg() {
            return dealUserImg;
        }

        public void setDealUserImg(String dealUserImg) {
            this.dealUserImg = dealUserImg;
        }

        public String getAppointmentVisitTime() {
            return appointmentVisitTime;
        }

        /**
         * The middle, begin and end appointment times are stored independently. Nothing here
         * checks that begin comes before end or that the middle value lies between them.
         */
        public void setAppointmentVisitTime(String appointmentVisitTime) {
            this.appointmentVisitTime = appointmentVisitTime;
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

        public String getDispatchUserName() {
            return dispatchUserName;
        }

        public void setDispatchUserName(String dispatchUserName) {
            this.dispatchUserName = dispatchUserName;
        }
    }
}
