/*
 * Holds the warranty type query response: a list of top-level types on top of the base result,
 * each with its own list of sub-types. GuaranteeeChooseInfo and SubTypeInfo are plain holders
 * filled from the response. Beyond the subType list, nothing here sorts, filters or links the two
 * levels.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * 保修类型查询请求结果
 */
public class GuaranteeChooseTypeResult extends BaseResultModel {

    /**
     * Null until set; it is not replaced with an empty list, so readers must allow for null.
     */
    private List<GuaranteeeChooseInfo> result;

    public List<GuaranteeeChooseInfo> getResult() {
        return result;
    }

    public void setResult(List<GuaranteeeChooseInfo> result) {
        this.result = result;
    }

    /**
     * One top-level type. Its sort is a String, while SubTypeInfo's sort is an int, so ordering
     * both levels by sort needs a conversion.
     */
    public static class GuaranteeeChooseInfo {

        private int warrantyTypeId;
        private String warrantyTypeCode;
        private String warrantyTypeName;
        private String projectCode;
        private String deadline;
        private String sort;
        /**
         * A text flag rather than a boolean, so callers compare its string value.
         */
        private String isOverDate;//是否过了保修期限
        /**
         * Stored apart from subType; nothing here keeps it equal to that list's size.
         */
        private int subCount;
        private String expireDate;
        private List<SubTypeInfo> subType;

        public int getWarrantyTypeId() {
            return warrantyTypeId;
        }

        public void setWarrantyTypeId(int warrantyTypeId) {
            this.warrantyTypeId = warrantyTypeId;
        }

        public String getWarrantyTypeCode() {
            return warrantyTypeCode;
        }

        public void setWarrantyTypeCode(String warrantyTypeCode) {
            this.warrantyTypeCode = warrantyTypeCode;
        }

        public String getWarrantyTypeName() {
            return warrantyTypeName;
        }

        public void setWarrantyTypeName(String warrantyTypeName) {
            this.warrantyTypeName = warrantyTypeName;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getIsOverDate() {
            return isOverDate;
        }

        public void setIsOverDate(String isOverDate) {
            this.isOverDate = isOverDate;
        }

        public int getSubCount() {
            return subCount;
        }

        public void setSubCount(int subCount) {
            this.subCount = subCount;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public List<SubTypeInfo> getSubType() {
            return subType;
        }

        public void setSubType(List<SubTypeInfo> subType) {
            this.subType = subType;
        }
    }

    /**
     * One sub-type, declared directly under the result class even though only GuaranteeeChooseInfo
     * lists it. parentId and parentName are plain values, and nothing checks them against the
     * warrantyTypeId of the entry whose list holds this sub-type.
     */
    public static class SubTypeInfo {

        private int parentId;
        private String parentName;
        private int warrantyTypeId;
        private String warrantyTypeCode;
        private String warrantyTypeName;
        private int sort;

        public int getWarrantyTypeId() {
            return warrantyTypeId;
        }

        public void setWarrantyTypeId(int warrantyTypeId) {
            this.warrantyTypeId = warrantyTypeId;
        }

        public String getWarrantyTypeName() {
            return warrantyTypeName;
        }

        public void setWarrantyTypeName(String warrantyTypeName) {
            this.warrantyTypeName = warrantyTypeName;
        }

        public String getWarrantyTypeCode() {
            return warrantyTypeCode;
        }

        public void setWarrantyTypeCode(String warrantyTypeCode) {
            this.warrantyTypeCode = warrantyTypeCode;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
