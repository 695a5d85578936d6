/*
 * Holds the reply that describes one staff member. GetUserDetail carries identity fields, a set of
 * status strings and a list of ButlerMapBean entries, each giving a project code and a butler flag
 * for that project. Every field is a string or a list that stays null until set, and this class
 * defines no status code values.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

public class GetUserDetailResult extends BaseResultModel {

    /**
     * This is null when the reply gave no detail, so check it before reading fields.
     */
    private GetUserDetail result;

    public GetUserDetail getResult() {
        return result;
    }

    public void setResult(GetUserDetail result) {
        this.result = result;
    }

    public static class GetUserDetail implements Serializable {
        private String userId;
        private String name;
        private String mobile;
        private String certificateId;
        /**
         * status, skillStatus, serviceStatus, workStatus, isOutside and houseFitmentStatus are
         * separate string flags. None is derived from another here.
         */
        private String status;
        private String skillStatus;
        private String serviceStatus;
        private String workStatus;
        private String isOutside;
        /**
         * This is null when no WeChat account is bound, or simply when it was never set; this
         * class can't tell the two cases apart.
         */
        private String openid;
        private String houseFitmentStatus;
        private String imageUrl;
        private String sex;
        /** The projects this user serves in and whether they are its butler there ("01"). */
        private java.util.List<ButlerMapBean> butlerMap;

        public java.util.List<ButlerMapBean> getButlerMap() {
            return butlerMap;
        }

        public void setButlerMap(java.util.List<ButlerMapBean> butlerMap) {
            this.butlerMap = butlerMap;
        }

        /**
         * To learn whether a user is the butler of a given project, search this list by
         * projectCode. Nothing stops the same code from appearing twice.
         */
        public static class ButlerMapBean implements Serializable {
            private String projectCode;
            /**
             * This is a string flag. Only the value "01" marks a butler, and null or any other
             * value does not.
             */
            private String isButler;

            public String getProjectCode() {
                return projectCode;
            }

            public void setProjectCode(String projectCode) {
                this.projectCode = projectCode;
            }

            public String getIsButler() {
                return isButler;
            }

            public void setIsButler(String isButler) {
                this.isButler = isButler;
            }
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCertificateId() {
            return certificateId;
        }

        public void setCertificateId(String certificateId) {
            this.certificateId = certificateId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSkillStatus() {
            return skillStatus;
        }

        public void setSkillStatus(String skillStatus) {
            this.skillStatus = skillStatus;
        }

        public String getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceStatus(String serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        public String getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }

        public String getIsOutside() {
            return isOutside;
        }

        public void setIsOutside(String isOutside) {
            this.isOutside = isOutside;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getHouseFitmentStatus() {
            return houseFitmentStatus;
        }

        public void setHouseFitmentStatus(String houseFitmentStatus) {
            this.houseFitmentStatus = houseFitmentStatus;
        }

        /**
         * These two fields are declared partway down the class, but they are ordinary instance
         * fields of GetUserDetail like the rest.
         */
        private String dispatchStatus;
        /**
         * closeStatus, like dispatchStatus, is a raw string with no values defined in this class.
         */
        private String closeStatus;

        public String getDispatchStatus() {
            return dispatchStatus;
        }

        public void setDispatchStatus(String dispatchStatus) {
            this.dispatchStatus = dispatchStatus;
        }

        public String getCloseStatus() {
            return closeStatus;
        }

        public void setCloseStatus(String closeStatus) {
            this.closeStatus = closeStatus;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * sex is free text here, the same as UnderUnityUser.sex, and neither class maps its
         * values.
         */
        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

    }
}
