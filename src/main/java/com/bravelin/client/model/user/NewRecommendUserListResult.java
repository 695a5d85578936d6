/*
 * Holds the invitation-list reply as a NewRecommendUserList with a total count and a list of
 * UserList rows. Each row names a household, a person, a mobile number, a recommend date and a
 * status. The count is an int kept apart from the list, so it need not equal data.size() when only
 * one page is returned. Both nested types are static and Serializable.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

/** Reply of app/bravelin/user/newRecommendUserList.do: how many households were invited, and a page of them. */
public class NewRecommendUserListResult extends BaseResultModel {

    private NewRecommendUserList result;

    public NewRecommendUserList getResult() {
        return result;
    }

    public void setResult(NewRecommendUserList result) {
        this.result = result;
    }

    public static class NewRecommendUserList implements Serializable {
        /**
         * An int that reads 0 until set, unlike RecommendHouseListResult, where count is a String.
         */
        private int count;
        private List<UserList> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<UserList> getData() {
            return data;
        }

        public void setData(List<UserList> data) {
            this.data = data;
        }

        /**
         * Nested inside NewRecommendUserList, so outside code must name it
         * NewRecommendUserListResult.NewRecommendUserList.UserList.
         */
        public static class UserList implements Serializable {
            /**
             * The kind of id that NewRecommendUserParamter.ids joins with commas, according to
             * that class's comment.
             */
            private String userHouseId;
            private String houseName;
            private String userName;
            private String mobile;
            private String recommendDate;
            /**
             * Raw text; nothing here decodes the value.
             */
            private String status;

            public String getUserHouseId() {
                return userHouseId;
            }

            public void setUserHouseId(String userHouseId) {
                this.userHouseId = userHouseId;
            }

            public String getHouseName() {
                return houseName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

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

            public String getRecommendDate() {
                return recommendDate;
            }

            public void setRecommendDate(String recommendDate) {
                this.recommendDate = recommendDate;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
