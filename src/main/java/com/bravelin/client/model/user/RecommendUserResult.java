/*
 * Response model holding a list of RecommendUser entries; each entry describes one house by ID and
 * name, plus a recommendation status and description, all stored as Strings.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * 推荐第一步
 */
public class RecommendUserResult extends BaseResultModel {

    /**
     * Null until setResult is called, so check it before iterating.
     */
    private List<RecommendUser> result;


    public List<RecommendUser> getResult() {
        return result;
    }

    public void setResult(List<RecommendUser> result) {
        this.result = result;
    }

    /**
     * Not static, so creating one with new needs an enclosing RecommendUserResult instance, as in
     * outer.new RecommendUser(). recdStatus is free text and is not checked here.
     */
    public class RecommendUser {
        private String userHouseId;
        private String recdStatus;
        private String recdDesc;
        private String houseName;

        public String getUserHouseId() {
            return userHouseId;
        }

        public void setUserHouseId(String userHouseId) {
            this.userHouseId = userHouseId;
        }

        public String getRecdStatus() {
            return recdStatus;
        }

        public void setRecdStatus(String recdStatus) {
            this.recdStatus = recdStatus;
        }

        public String getRecdDesc() {
            return recdDesc;
        }

        public void setRecdDesc(String recdDesc) {
            this.recdDesc = recdDesc;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }
    }

}
