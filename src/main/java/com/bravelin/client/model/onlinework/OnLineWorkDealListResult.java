/*
 * Holds the reply of the detail-list request. Its result is a list of OnLineWorkDealModel entries,
 * each one detail record of a work item with text, an image URL and vehicle fields. Both classes
 * implement Serializable with fixed serialVersionUID values, so instances can go through Java
 * serialization. That only works if every element of the list is serializable as well.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

public class OnLineWorkDealListResult extends BaseResultModel implements Serializable{

    /**
     * Changing this value makes instances serialized earlier fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8731487661830020503L;
    /**
     * Null until it is set, so callers must treat a missing list differently from an empty one.
     */
    private List<OnLineWorkDealModel> result;

    public List<OnLineWorkDealModel> getResult() {
        return result;
    }

    public void setResult(List<OnLineWorkDealModel> result) {
        this.result = result;
    }

    /**
     * A static nested class, unlike the inner classes in NewOnLineWorkDischargedResult, so it can
     * be created without an outer instance.
     */
    public static class OnLineWorkDealModel implements Serializable{
        private static final long serialVersionUID = -5642784002918244646L;
        private String onlineWorkDetailId;
        /**
         * Kept as a String here, while the entries in NewOnLineWorkDischargedResult hold the work
         * id as an int.
         */
        private String onlineWorkId;
        private String onlineWorkNo;
        private String mainContent;
        private String extraContent;
        /**
         * Stored as given; nothing here checks that it is a valid URL.
         */
        private String imgUrl;
        private String licensePlate;
        private String driverLicenseNo;
        private String executeContent;

        public String getOnlineWorkDetailId() {
            return onlineWorkDetailId;
        }

        public void setOnlineWorkDetailId(String onlineWorkDetailId) {
            this.onlineWorkDetailId = onlineWorkDetailId;
        }

        public String getOnlineWorkId() {
            return onlineWorkId;
        }

        public void setOnlineWorkId(String onlineWorkId) {
            this.onlineWorkId = onlineWorkId;
        }

        public String getOnlineWorkNo() {
            return onlineWorkNo;
        }

        public void setOnlineWorkNo(String onlineWorkNo) {
            this.onlineWorkNo = onlineWorkNo;
        }

        public String getMainContent() {
            return mainContent;
        }

        public void setMainContent(String mainContent) {
            this.mainContent = mainContent;
        }

        public String getExtraContent() {
            return extraContent;
        }

        public void setExtraContent(String extraContent) {
            this.extraContent = extraContent;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        public String getDriverLicenseNo() {
            return driverLicenseNo;
        }
        public void setDriverLicenseNo(String driverLicenseNo) { this.driverLicenseNo = driverLicenseNo; }

        public String getExecuteContent() {
            return executeContent;
        }

        public void setExecuteContent(String executeContent) {
            this.executeContent = executeContent;
        }
    }



}
