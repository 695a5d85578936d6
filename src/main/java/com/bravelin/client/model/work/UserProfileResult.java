/*
 * Holds a user profile reply. The result field points to a PserProfile, whose one member userInfo
 * carries the person's name, average score, mobile, image URL, position, work status and work
 * order count. ResultBean, with its own UserInfoBean, holds the same seven fields in a different
 * order, but result is not of that type, so getResult returns a PserProfile or null. Every value,
 * the score and count included, is a String, and no member checks or converts what it holds.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseResultModel;

public class UserProfileResult extends BaseResultModel {
    /**
     * Null until setResult runs, and neither level has a default, so a caller chaining
     * getResult().getUserInfo() must check each step for null.
     */
    private UserProfileResult.PserProfile result;

    public UserProfileResult.PserProfile getResult() {
        return result;
    }

    public void setResult(UserProfileResult.PserProfile result) {
        this.result = result;
    }

    public static class PserProfile {
        private UserProfileResult.PserProfile.UserInfoBean userInfo;

        public UserProfileResult.PserProfile.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserProfileResult.PserProfile.UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {
            private String name;
            /**
             * avgScore and workOrderCount are text. A caller that needs numbers must parse them
             * and handle a null or non-numeric value itself.
             */
            private String avgScore;
            private String mobile;
            /**
             * imageUrl is stored as given, with no check that it is a well-formed address.
             */
            private String imageUrl;
            private String positionName;
            private String workStatus;
            private String workOrderCount;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvgScore() {
                return avgScore;
            }

            public void setAvgScore(String avgScore) {
                this.avgScore = avgScore;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public String getWorkStatus() {
                return workStatus;
            }

            public void setWorkStatus(String workStatus) {
                this.workStatus = workStatus;
            }

            public String getWorkOrderCount() {
                return workOrderCount;
            }

            public void setWorkOrderCount(String workOrderCount) {
                this.workOrderCount = workOrderCount;
            }
        }
    }

    /**
     * Parallel holder to PserProfile. Its UserInfoBean is a separate type, so changing one of the
     * two UserInfoBean classes does not change the other.
     */
    public static class ResultBean {
        private UserProfileResult.ResultBean.UserInfoBean userInfo;

        public UserProfileResult.ResultBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserProfileResult.ResultBean.UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * The field order differs from PserProfile.UserInfoBean, but the names and String types
         * match one for one.
         */
        public static class UserInfoBean {
            private String name;
            private String positionName;
            private String mobile;
            private String avgScore;
            private String workStatus;
            private String workOrderCount;
            private String imageUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAvgScore() {
                return avgScore;
            }

            public void setAvgScore(String avgScore) {
                this.avgScore = avgScore;
            }

            public String getWorkStatus() {
                return workStatus;
            }

            public void setWorkStatus(String workStatus) {
                this.workStatus = workStatus;
            }

            public String getWorkOrderCount() {
                return workOrderCount;
            }

            public void setWorkOrderCount(String workOrderCount) {
                this.workOrderCount = workOrderCount;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
