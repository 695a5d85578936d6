/*
 * Response model for monthly figures. The outer class holds the envelope fields encrypt, rts and
 * sign, and a nested ResultBean holds the counts, rates and housekeeper data. Every member is a
 * plain getter or setter with no checks or conversions, so values come back exactly as they were
 * set. A field that is never set reads as 0 if it is an int, false if it is a boolean, and null if
 * it is an Object or String, so callers must tell these defaults apart from real values.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

public class GetMonthDataResult extends BaseResultModel {

    private boolean encrypt;
    private String rts;
    /**
     * sign is typed Object and is not interpreted here; callers must cast or inspect it
     * themselves.
     */
    private Object sign;
    /**
     * Null until set, so check getResult() before reading any figure from it.
     */
    private ResultBean result;

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public String getRts() {
        return rts;
    }

    public void setRts(String rts) {
        this.rts = rts;
    }

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer GetMonthDataResult. The counts use
     * mixed types: workOrderCount and reportCount are ints, while workOrderPayCount and workHours
     * are Strings.
     */
    public static class ResultBean {

        private int workOrderCount;
        private int reportCount;
        /**
         * workOrder, satisfy and visitCustomer are untyped Objects, returned exactly as stored;
         * callers must cast them to whatever type was set.
         */
        private Object workOrder;
        private Object satisfy;
        private Object visitCustomer;
        /**
         * Rates are Strings, not numbers, so arithmetic or comparison needs parsing first. A
         * missing rate reads as null, not 0.
         */
        private String workOrderRate;
        private String satisfyRate;
        private String visitCustomerRate;

        //        管家信息
        private int houseKeeperLevel;//等级
        /**
         * Typed Object, unlike the int houseKeeperLevel above, so it holds whatever was set and
         * needs a cast before it can be used as a number.
         */
        private Object empiricalValue;//经验值
        /**
         * Held as a String, although workOrderCount is an int; the two are separate fields with
         * separate accessors.
         */
        private String workOrderPayCount;//工单量
        private int qualityInspectionCount;//质检单
        private String workHours;//工时结余

        /**
         * A plain int with no constants defined here; if never set it reads as 0.
         */
        private int employeeType;
        /**
         * Defaults to false until setHasAuthProject(true) is called.
         */
        private boolean hasAuthProject;//是否认证过

        public boolean isHasAuthProject() {
            return hasAuthProject;
        }

        public void setHasAuthProject(boolean hasAuthProject) {
            this.hasAuthProject = hasAuthProject;
        }

        public String getWorkOrderPayCount() {
            return workOrderPayCount;
        }

        public void setWorkOrderPayCount(String workOrderPayCount) {
            this.workOrderPayCount = workOrderPayCount;
        }

        public int getWorkOrderCount() {
            return workOrderCount;
        }

        public void setWorkOrderCount(int workOrderCount) {
            this.workOrderCount = workOrderCount;
        }

        public int getReportCount() {
            return reportCount;
        }

        public void setReportCount(int reportCount) {
            this.reportCount = reportCount;
        }

        public Object getWorkOrder() {
            return workOrder;
        }

        public void setWorkOrder(Object workOrder) {
            this.workOrder = workOrder;
        }

        public Object getSatisfy() {
            return satisfy;
        }

        public void setSatisfy(Object satisfy) {
            this.satisfy = satisfy;
        }

        public Object getVisitCustomer() {
            return visitCustomer;
        }

        public void setVisitCustomer(Object visitCustomer) {
            this.visitCustomer = visitCustomer;
        }

        public int getQualityInspectionCount() {
            return qualityInspectionCount;
        }

        public void setQualityInspectionCount(int qualityInspectionCount) {
            this.qualityInspectionCount = qualityInspectionCount;
        }

        public String getWorkHours() {
            return workHours;
        }

        public void setWorkHours(String workHours) {
            this.workHours = workHours;
        }

        public int getEmployeeType() {
            return employeeType;
        }

        public void setEmployeeType(int employeeType) {
            this.employeeType = employeeType;
        }

        public int getHouseKeeperLevel() {
            return houseKeeperLevel;
        }

        public void setHouseKeeperLevel(int houseKeeperLevel) {
            this.houseKeeperLevel = houseKeeperLevel;
        }

        public Object getEmpiricalValue() {
            return empiricalValue;
        }

        public void setEmpiricalValue(Object empiricalValue) {
            this.empiricalValue = empiricalValue;
        }

        public String getWorkOrderRate() {
            return workOrderRate;
        }

        public void setWorkOrderRate(String workOrderRate) {
            this.workOrderRate = workOrderRate;
        }

        public String getSatisfyRate() {
            return satisfyRate;
        }

        public void setSatisfyRate(String satisfyRate) {
            this.satisfyRate = satisfyRate;
        }

        public String getVisitCustomerRate() {
            return visitCustomerRate;
        }

        public void setVisitCustomerRate(String visitCustomerRate) {
            this.visitCustomerRate = visitCustomerRate;
        }
    }
}
