/*
 * Reply model for one online work order: result is a ResultBean with the order's contact, address,
 * status and identifiers, and its dealList holds one DealProcessModel per handling entry. Every
 * field, dates and ids included, is a String. Both nested classes are static, so they can be built
 * without an outer instance, and a field or list absent from the reply stays null because nothing
 * here sets defaults.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class OnLineWorkDetailResult extends BaseResultModel {
    /**
     * Null when the reply carries no order, so check getResult() before calling getDealList() on
     * it.
     */
    private OnLineWorkDetailResult.ResultBean result;

    public OnLineWorkDetailResult.ResultBean getResult() {
        return result;
    }

    public void setResult(OnLineWorkDetailResult.ResultBean result) {
        this.result = result;
    }

    /**
     * One entry of the order's handling history: status, createDate and dealNotes, plus who acted,
     * given by userType, userImg and userId.
     */
    public static class DealProcessModel {
        private String status;
        /**
         * createDate is a String, so sorting dealList by time means parsing it; the list keeps
         * whatever order it was given.
         */
        private String createDate;
        private String dealNotes;
        private String userType;
        private String userImg;
        /**
         * userId is a String, unlike the int ids in the officeautomation models.
         */
        private String userId;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDealNotes() {
            return dealNotes;
        }

        public void setDealNotes(String dealNotes) {
            this.dealNotes = dealNotes;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * The order itself: onlineWorkId and onlineWorkNo are the same two identifier fields that
     * OnLineWorkDealParamter and OnLineWorkFinishParamter carry.
     */
    public static class ResultBean {
        private String mobile;
        private String status;
        /**
         * appointmentEndTime is kept as text, and no time parsing or time zone handling happens
         * here.
         */
        private String appointmentEndTime;
        private String addr;
        private String contactor;
        private String relationType;
        /**
         * imgUrl is a single String, the same type as the imgUrl that OnLineWorkFinishParamter
         * sends.
         */
        private String imgUrl;
        /**
         * May be null or empty; a null list is never replaced by an empty one, so guard before
         * looping.
         */
        private List<OnLineWorkDetailResult.DealProcessModel> dealList;
        private String houseCode;
        private String onlineWorkNo;
        private String onlineWorkId;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAppointmentEndTime() {
            return appointmentEndTime;
        }

        public void setAppointmentEndTime(String appointmentEndTime) {
            this.appointmentEndTime = appointmentEndTime;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getContactor() {
            return contactor;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<OnLineWorkDetailResult.DealProcessModel> getDealList() {
            return dealList;
        }

        public void setDealList(List<OnLineWorkDetailResult.DealProcessModel> dealList) {
            this.dealList = dealList;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getOnlineWorkNo() {
            return onlineWorkNo;
        }

        public void setOnlineWorkNo(String onlineWorkNo) {
            this.onlineWorkNo = onlineWorkNo;
        }

        public String getOnlineWorkId() {
            return onlineWorkId;
        }

        public void setOnlineWorkId(String onlineWorkId) {
            this.onlineWorkId = onlineWorkId;
        }
    }
}
