/*
 * Reply bean for the detail of a pending authentication. It splits result into three nested parts:
 * the applicant's user info, the house info and a list of other residents. Each nested class is
 * static and Serializable, so it travels with the Serializable reply. MoreUserInfo is also used by
 * AuthMessageResult.AuthMessage, so changing its fields changes that reply as well.
 */
package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of toAuthenticate.do: the applicant, the house and the others already living there.
 */
public class AuthentictionDetailResult extends BaseResultModel {

    /**
     * Null until setResult runs. Even when it is set, the user info, house info and resident list
     * may each be null on their own.
     */
    private AuthentictionDetail result;

    public AuthentictionDetail getResult() {
        return result;
    }

    public void setResult(AuthentictionDetail result) {
        this.result = result;
    }

    /**
     * Holds references only; no part is derived from another, so any one of them can be missing
     * without affecting the rest.
     */
    public static class AuthentictionDetail implements Serializable {
        private DetailUserInfo userInfo;
        private DetailHouseInfo houseInfo;
        /**
         * The getter hands back this same list rather than a copy, so edits through it change this
         * object.
         */
        private List<MoreUserInfo> userInfos;

        public DetailUserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(DetailUserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public DetailHouseInfo getHouseInfo() {
            return houseInfo;
        }

        public void setHouseInfo(DetailHouseInfo houseInfo) {
            this.houseInfo = houseInfo;
        }

        public List<MoreUserInfo> getUserInfos() {
            return userInfos;
        }

        public void setUserInfos(List<MoreUserInfo> userInfos) {
            this.userInfos = userInfos;
        }

    }

    /**
     * The applicant's identity. certificateType and certificateId are plain strings, with no check
     * on their format or on whether they match.
     */
    public static class DetailUserInfo implements Serializable {
        private String userName;
        private String mobile;
        private String certificateType;
        private String certificateId;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCertificateType() {
            return certificateType;
        }

        public void setCertificateType(String certificateType) {
            this.certificateType = certificateType;
        }

        public String getCertificateId() {
            return certificateId;
        }

        public void setCertificateId(String certificateId) {
            this.certificateId = certificateId;
        }

    }

    /**
     * createDate is stored here with the house, not with the applicant, and is a raw string.
     */
    public static class DetailHouseInfo implements Serializable {
        private String houseName;
        private String relationType;
        private String createDate;

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

    }

    /**
     * Public and static so that AuthMessageResult can name it as
     * AuthentictionDetailResult.MoreUserInfo. Renaming or moving it breaks that reference.
     */
    public static class MoreUserInfo implements Serializable {
        private String userName;
        private String mobile;
        /**
         * Kept as the string code that was sent; it is not mapped to any enum here.
         */
        private String relationType;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

    }

}
