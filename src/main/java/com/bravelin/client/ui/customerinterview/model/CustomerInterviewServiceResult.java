/*
 * Response for a customer service list: result holds one ResultBean per row, and each bean is a
 * flat set of fields with getters and setters and no logic. Only a few fields have concrete types.
 * Most are declared Object, so the getters hand back whatever value was stored in them, and the
 * caller has to check or cast its runtime type before using it. The class does no checking,
 * defaulting or conversion of its own.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * 客服的访列表
 */
public class CustomerInterviewServiceResult extends BaseResultModel {


    /**
     * Null until set, so a caller must check it before iterating; an empty list and a missing list
     * are different cases here.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One row of the list. Only employeeId, name, gridCode, projectName and projectCode have
     * concrete types; every other field is Object, so its value keeps whatever runtime type was
     * bound to it.
     */
    public static class ResultBean {
        /**
         * Primitive int, so a missing value reads as 0 rather than null, and 0 cannot be told
         * apart from a real id of 0.
         */
        private int employeeId;
        private Object buildingCodes;
        private Object buildingNames;
        /**
         * Paging values are stored on each row rather than on the list, and their type is not
         * fixed, so reading them as numbers needs a cast.
         */
        private Object pageNo;
        private Object pageSize;
        private Object stageName;
        /**
         * name, gridCode, projectName and projectCode are the String fields; they stay null when
         * no value is set.
         */
        private String name;
        private String gridCode;
        private String projectName;
        private Object modifyContent;
        private Object createBy;
        private String projectCode;
        private Object mobile;
        private Object stageId;
        private Object modifyBy;
        private Object createDate;
        private Object employeeName;
        private Object gridId;
        private Object modifyDate;
        private Object wechat;
        /**
         * status is untyped, so comparing it against a code needs the runtime type that was
         * stored, such as a String or a boxed number.
         */
        private Object status;

        public Object getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(Object modifyDate) {
            this.modifyDate = modifyDate;
        }

        public Object getWechat() {
            return wechat;
        }

        public void setWechat(Object wechat) {
            this.wechat = wechat;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public int getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(int employeeId) {
            this.employeeId = employeeId;
        }

        public Object getBuildingCodes() {
            return buildingCodes;
        }

        public void setBuildingCodes(Object buildingCodes) {
            this.buildingCodes = buildingCodes;
        }

        public Object getBuildingNames() {
            return buildingNames;
        }

        public void setBuildingNames(Object buildingNames) {
            this.buildingNames = buildingNames;
        }

        public Object getPageNo() {
            return pageNo;
        }

        public void setPageNo(Object pageNo) {
            this.pageNo = pageNo;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public Object getStageName() {
            return stageName;
        }

        public void setStageName(Object stageName) {
            this.stageName = stageName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGridCode() {
            return gridCode;
        }

        public void setGridCode(String gridCode) {
            this.gridCode = gridCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public Object getModifyContent() {
            return modifyContent;
        }

        public void setModifyContent(Object modifyContent) {
            this.modifyContent = modifyContent;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getStageId() {
            return stageId;
        }

        public void setStageId(Object stageId) {
            this.stageId = stageId;
        }

        public Object getModifyBy() {
            return modifyBy;
        }

        public void setModifyBy(Object modifyBy) {
            this.modifyBy = modifyBy;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(Object employeeName) {
            this.employeeName = employeeName;
        }

        public Object getGridId() {
            return gridId;
        }

        public void setGridId(Object gridId) {
            this.gridId = gridId;
        }
    }
}
