/*
 * Models the employee experience response as a tree. The BaseResultModel subclass holds one
 * EmployeeExpResult, which holds summary values and a list of EmployeeExpDetailList rows. Every
 * value is a String, so callers must parse totals, rank and dates before any arithmetic or
 * sorting. Fields stay null until set, and both nested classes are inner, non-static classes.
 */
package com.bravelin.client.model.staffscore;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * Response of bravelin/user/queryEmployeeExp.do, as requested by QueryEmployeeExpSource.
 */
public class QueryEmployeeExpResult extends BaseResultModel {

    /**
     * Null until set, so callers should check it before reading the summary or the detail list.
     */
    private EmployeeExpResult result;

    public EmployeeExpResult getResult() {
        return result;
    }

    public void setResult(EmployeeExpResult result) {
        this.result = result;
    }

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing
     * QueryEmployeeExpResult instance, as in outer.new EmployeeExpResult().
     */
    public class EmployeeExpResult {
        private String totalExp;
        private String rank;
        private String threeDaysExp;
        private String currentMonthExp;
        private String preMonthExp;
        /**
         * It has no initializer, so it is null rather than an empty list when never set; iterate
         * only after a null check.
         */
        private List<EmployeeExpDetailList> expDetailList;

        public String getTotalExp() {
            return totalExp;
        }

        public void setTotalExp(String totalExp) {
            this.totalExp = totalExp;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getThreeDaysExp() {
            return threeDaysExp;
        }

        public void setThreeDaysExp(String threeDaysExp) {
            this.threeDaysExp = threeDaysExp;
        }

        public String getCurrentMonthExp() {
            return currentMonthExp;
        }

        public void setCurrentMonthExp(String currentMonthExp) {
            this.currentMonthExp = currentMonthExp;
        }

        public String getPreMonthExp() {
            return preMonthExp;
        }

        public void setPreMonthExp(String preMonthExp) {
            this.preMonthExp = preMonthExp;
        }

        public List<EmployeeExpDetailList> getExpDetailList() {
            return expDetailList;
        }

        public void setExpDetailList(List<EmployeeExpDetailList> expDetailList) {
            this.expDetailList = expDetailList;
        }

        /**
         * Despite the plural name, one instance is a single detail row. It is an inner class of
         * EmployeeExpResult, so creating one needs an EmployeeExpResult instance.
         */
        public class EmployeeExpDetailList {
            private String expDetailId;
            private String description;
            private String expDate;
            private String expValue;

            public String getExpDetailId() {
                return expDetailId;
            }

            public void setExpDetailId(String expDetailId) {
                this.expDetailId = expDetailId;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getExpDate() {
                return expDate;
            }

            public void setExpDate(String expDate) {
                this.expDate = expDate;
            }

            public String getExpValue() {
                return expValue;
            }

            public void setExpValue(String expValue) {
                this.expValue = expValue;
            }
        }
    }
}
