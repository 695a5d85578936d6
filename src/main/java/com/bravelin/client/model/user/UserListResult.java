/*
 * Reply holding a list of users: a BaseResultModel subclass adding a result list of UserList rows,
 * each with employee and user ids, name, mobile, image URL, work status, region count and position
 * name. UserList is a static nested, Serializable class, so rows can be created without an outer
 * instance and passed on alone.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

public class UserListResult extends BaseResultModel {

    /**
     * Null until setResult runs; the list object is kept and returned exactly as given.
     */
    private List<UserList> result;

    public List<UserList> getResult() {
        return result;
    }

    public void setResult(List<UserList> result) {
        this.result = result;
    }

    public static class UserList implements Serializable {
        /**
         * Both employeeId and userId are kept per row; nothing here links or checks one against
         * the other.
         */
        private String employeeId;
        private String userId;
        private String name;
        private String mobile;
        private String imageUrl;
        private String workStatus;
        /**
         * regionCount is a String, so a caller needing a count must parse it and cope with null or
         * non-numeric text.
         */
        private String regionCount;
        private String positionName;

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }

        public String getRegionCount() {
            return regionCount;
        }

        public void setRegionCount(String regionCount) {
            this.regionCount = regionCount;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

    }
}
