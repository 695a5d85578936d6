/*
 * Wraps a list of WorkOrderSkillUserList rows under BaseResultModel; each row is five String
 * fields with plain accessors. The list starts null until setResult is called.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class WorkOrderSkillUserListResult extends BaseResultModel {
    private List<WorkOrderSkillUserListResult.WorkOrderSkillUserList> result;

    public List<WorkOrderSkillUserListResult.WorkOrderSkillUserList> getResult() {
        return result;
    }

    public void setResult(List<WorkOrderSkillUserListResult.WorkOrderSkillUserList> result) {
        this.result = result;
    }

    /**
     * Unlike WorkOrderListResult.WorkOrderList, this row implements neither Parcelable nor
     * Serializable, so as it stands it cannot be put into an Intent extra or a Bundle.
     */
    public static class WorkOrderSkillUserList {
        private String name;
        private String mobile;
        private String imageUrl;
        /**
         * Kept as raw text; nothing in this class maps it to a fixed set of states.
         */
        private String dealingStatus;
        private String employeeId;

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

        public String getDealingStatus() {
            return dealingStatus;
        }

        public void setDealingStatus(String dealingStatus) {
            this.dealingStatus = dealingStatus;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }
    }
}
