/*
 * Reply bean that holds one AuthMessage under result, next to the inherited code and desc.
 * AuthMessage carries the applicant and certificate, the house and relation, the review date,
 * reviewer and refusal reason, the channel and status, and the other residents. Its fields match
 * AuthentictionNotPassDetail one for one. However, its resident list reuses
 * AuthentictionDetailResult.MoreUserInfo, so the two classes share no type and a field added to
 * one is not seen in the other.
 */
package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of authMessage.do: the authentication a message points at, with its state.
 */
public class AuthMessageResult extends BaseResultModel {

    /**
     * Null until setResult runs.
     */
    private AuthMessage result;

    public AuthMessage getResult() {
        return result;
    }

    public void setResult(AuthMessage result) {
        this.result = result;
    }

    /**
     * Static and Serializable, so it can be built without a reply instance and is serialized along
     * with the reply.
     */
    public static class AuthMessage implements Serializable {
        private String userName;
        private String mobile;
        private String certificateType;
        private String certificateId;
        /**
         * Dates are kept as raw strings; nothing in this class parses them or checks their format.
         */
        private String createDate;
        private String houseName;
        private String relationType;
        private String authDate;
        private String unpassReason;
        private String authBy;
        private String authByMobile;
        private String channel;
        /**
         * This is a String, so code comparing it must use equals, not ==.
         */
        private String status;
        /**
         * The element type is borrowed from AuthentictionDetailResult, so any change to
         * MoreUserInfo also changes how this list is filled.
         */
        private List<AuthentictionDetailResult.MoreUserInfo> userInfos;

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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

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

        public String getAuthDate() {
            return authDate;
        }

        public void setAuthDate(String authDate) {
            this.authDate = authDate;
        }

        public String getUnpassReason() {
            return unpassReason;
        }

        public void setUnpassReason(String unpassReason) {
            this.unpassReason = unpassReason;
        }

        public String getAuthBy() {
            return authBy;
        }

        public void setAuthBy(String authBy) {
            this.authBy = authBy;
        }

        public String getAuthByMobile() {
            return authByMobile;
        }

        public void setAuthByMobile(String authByMobile) {
            this.authByMobile = authByMobile;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself, not a copy, so edits made through it change this object.
         */
        public List<AuthentictionDetailResult.MoreUserInfo> getUserInfos() {
            return userInfos;
        }

        public void setUserInfos(List<AuthentictionDetailResult.MoreUserInfo> userInfos) {
            this.userInfos = userInfos;
        }

    }

}
