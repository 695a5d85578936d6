/*
 * Result model whose result field holds one MyWorkEfficiency. That object combines a
 * project-access boolean, a month string, customer evaluation counts and work order figures. Both
 * nested objects are non-static inner classes, so each belongs to an enclosing
 * MyWorkEfficiencyResult. The class holds data only and does no arithmetic, comparison or
 * formatting.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseResultModel;

public class MyWorkEfficiencyResult extends BaseResultModel {
    private MyWorkEfficiency result;

    public MyWorkEfficiency getResult() {
        return result;
    }

    public void setResult(MyWorkEfficiency result) {
        this.result = result;
    }

    /**
     * Top-level payload object. Its two nested objects stay null until set, so readers should
     * check them before use.
     */
    public class MyWorkEfficiency {
        /**
         * False until set.
         */
        private boolean hasAuthProject;
        /**
         * Kept as text and never parsed into a date here.
         */
        private String month;
        private CustEvaluateInfo custEvaluateInfo;
        private WorkOrderInfo workOrderInfo;

        public boolean isHasAuthProject() {
            return hasAuthProject;
        }

        public void setHasAuthProject(boolean hasAuthProject) {
            this.hasAuthProject = hasAuthProject;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public CustEvaluateInfo getCustEvaluateInfo() {
            return custEvaluateInfo;
        }

        public void setCustEvaluateInfo(CustEvaluateInfo custEvaluateInfo) {
            this.custEvaluateInfo = custEvaluateInfo;
        }

        public WorkOrderInfo getWorkOrderInfo() {
            return workOrderInfo;
        }

        public void setWorkOrderInfo(WorkOrderInfo workOrderInfo) {
            this.workOrderInfo = workOrderInfo;
        }
    }

    /**
     * Praise and criticism counts are strings, so turning them into numbers is left to callers.
     */
    public class CustEvaluateInfo {
        private String praiseCount;
        private String criticismCount;

        public String getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getCriticismCount() {
            return criticismCount;
        }

        public void setCriticismCount(String criticismCount) {
            this.criticismCount = criticismCount;
        }
    }

    /**
     * Work order figures, each paired with a *Diff field named after it. Some figures are ints and
     * others strings, so the int ones read as 0 when unset while the string ones stay null.
     */
    public class WorkOrderInfo {
        private int complateWorkOrderCountDiff;
        private int complateWorkOrderCount;
        private int waitCloseWorkOrderCount;
        /**
         * Hours, pay counts, rates and satisfaction are kept as strings, so any decimals or signs
         * arrive as received text.
         */
        private String monthWorkHoursDiff;
        private String monthWorkHours;
        private String workOrderPayCountDiff;
        private String workOrderPayCount;
        private String workOrderPayTotalCount;
        private String acceptWorkOrderRateDiff;
        private String satisfyDiff;
        private String acceptWorkOrderRate;
        private String satisfy;
        /**
         * Unlike most pairs, the *Diff value here is an int while reportCount itself is a string.
         */
        private int reportCountDiff;
        private String reportCount;
        
        public String getReportCount() {
            return reportCount;
        }

        public void setReportCount(String reportCount) {
            this.reportCount = reportCount;
        }

        public int getReportCountDiff() {
            return reportCountDiff;
        }

        public void setReportCountDiff(int reportCountDiff) {
            this.reportCountDiff = reportCountDiff;
        }

        public int getComplateWorkOrderCount() {
            return complateWorkOrderCount;
        }

        public void setComplateWorkOrderCount(int complateWorkOrderCount) {
            this.complateWorkOrderCount = complateWorkOrderCount;
        }

        public int getComplateWorkOrderCountDiff() {
            return complateWorkOrderCountDiff;
        }

        public void setComplateWorkOrderCountDiff(int complateWorkOrderCountDiff) {
            this.complateWorkOrderCountDiff = complateWorkOrderCountDiff;
        }

        public int getWaitCloseWorkOrderCount() {
            return waitCloseWorkOrderCount;
        }

        public void setWaitCloseWorkOrderCount(int waitCloseWorkOrderCount) {
            this.waitCloseWorkOrderCount = waitCloseWorkOrderCount;
        }

        public String getMonthWorkHours() {
            return monthWorkHours;
        }

        public void setMonthWorkHours(String monthWorkHours) {
            this.monthWorkHours = monthWorkHours;
        }

        public String getMonthWorkHoursDiff() {
            return monthWorkHoursDiff;
        }

        public void setMonthWorkHoursDiff(String monthWorkHoursDiff) {
            this.monthWorkHoursDiff = monthWorkHoursDiff;
        }

        public String getWorkOrderPayCount() {
            return workOrderPayCount;
        }

        public void setWorkOrderPayCount(String workOrderPayCount) {
            this.workOrderPayCount = workOrderPayCount;
        }

        public String getWorkOrderPayCountDiff() {
            return workOrderPayCountDiff;
        }

        public void setWorkOrderPayCountDiff(String workOrderPayCountDiff) {
            this.workOrderPayCountDiff = workOrderPayCountDiff;
        }

        public String getWorkOrderPayTotalCount() {
            return workOrderPayTotalCount;
        }

        public void setWorkOrderPayTotalCount(String workOrderPayTotalCount) {
            this.workOrderPayTotalCount = workOrderPayTotalCount;
        }

        public String getAcceptWorkOrderRate() {
            return acceptWorkOrderRate;
        }

        public void setAcceptWorkOrderRate(String acceptWorkOrderRate) {
            this.acceptWorkOrderRate = acceptWorkOrderRate;
        }

        public String getAcceptWorkOrderRateDiff() {
            return acceptWorkOrderRateDiff;
        }

        public void setAcceptWorkOrderRateDiff(String acceptWorkOrderRateDiff) {
            this.acceptWorkOrderRateDiff = acceptWorkOrderRateDiff;
        }

        public String getSatisfy() {
            return satisfy;
        }

        public void setSatisfy(String satisfy) {
            this.satisfy = satisfy;
        }

        public String getSatisfyDiff() {
            return satisfyDiff;
        }

        public void setSatisfyDiff(String satisfyDiff) {
            this.satisfyDiff = satisfyDiff;
        }
    }
}
