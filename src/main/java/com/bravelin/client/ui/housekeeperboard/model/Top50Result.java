/*
 * Holds the reply to the top-50 list request as a tree of plain beans. The outer object carries
 * rts, sign and one ResultBean, and ResultBean groups the report figures into four nested beans.
 * No method computes or checks anything: every getter returns exactly what its setter last stored.
 * Until a setter runs, reference fields stay null, booleans false and ints 0. All nested classes
 * are static, so each can be created without an enclosing instance.
 */
package com.bravelin.client.ui.housekeeperboard.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

public class Top50Result extends BaseResultModel {


    private String rts;
    /**
     * sign is typed Object, so any value shape is accepted here; a reader must check its runtime
     * type before casting it.
     */
    private Object sign;
    /**
     * Stays null until setResult runs, so code that reaches into the nested forms should check
     * each level for null first.
     */
    private ResultBean result;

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
     * Groups the figures of one reply. Each of its four nested beans is held by reference and may
     * be absent independently of the others.
     */
    public static class ResultBean {

        /**
         * Reads false when never set, so a missing flag cannot be told apart from an explicit
         * false.
         */
        private boolean haveGrid;
        private ResultBean.CustomerFormBean customerForm;
        /**
         * Kept as an int, so a missing count reads 0 and looks the same as a real zero.
         */
        private int top50Count;
        private String rankName;
        private ResultBean.UserAuthReportFormBean userAuthReportForm;
        private ResultBean.WorkorderReportFormBean workorderReportForm;
        private ResultBean.CaptureRateBean captureRate;

        public boolean isHaveGrid() {
            return haveGrid;
        }

        public void setHaveGrid(boolean haveGrid) {
            this.haveGrid = haveGrid;
        }

        public ResultBean.CustomerFormBean getCustomerForm() {
            return customerForm;
        }

        public void setCustomerForm(ResultBean.CustomerFormBean customerForm) {
            this.customerForm = customerForm;
        }

        public int getTop50Count() {
            return top50Count;
        }

        public void setTop50Count(int top50Count) {
            this.top50Count = top50Count;
        }

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public ResultBean.UserAuthReportFormBean getUserAuthReportForm() {
            return userAuthReportForm;
        }

        public void setUserAuthReportForm(ResultBean.UserAuthReportFormBean userAuthReportForm) {
            this.userAuthReportForm = userAuthReportForm;
        }

        public ResultBean.WorkorderReportFormBean getWorkorderReportForm() {
            return workorderReportForm;
        }

        public void setWorkorderReportForm(ResultBean.WorkorderReportFormBean workorderReportForm) {
            this.workorderReportForm = workorderReportForm;
        }

        public ResultBean.CaptureRateBean getCaptureRate() {
            return captureRate;
        }

        public void setCaptureRate(ResultBean.CaptureRateBean captureRate) {
            this.captureRate = captureRate;
        }

        /**
         * Two rates kept as text. They are stored and returned unchanged, with no numeric parsing
         * or range check.
         */
        public static class CustomerFormBean {

            private String baseInfoRate;
            private String infoRate;

            public String getInfoRate() {
                return infoRate;
            }

            public void setInfoRate(String infoRate) {
                this.infoRate = infoRate;
            }

            public String getBaseInfoRate() {
                return baseInfoRate;
            }

            public void setBaseInfoRate(String baseInfoRate) {
                this.baseInfoRate = baseInfoRate;
            }
        }

        /**
         * Mixes int counts with String figures. The counts default to 0 when unset.
         * houseUserAuthCountAvg and enhomeCoverage are stored as given and are not derived from
         * the counts, so for example houseCount 10 and userAuthCount 25 do not make this class
         * produce 2.5.
         */
        public static class UserAuthReportFormBean {
            private int houseCount;
            private int houseAuthCount;
            private int custHouseCount;
            private int custCount;
            private int userAuthCount;
            private String houseUserAuthCountAvg;
            private String enhomeCoverage;

            public int getHouseCount() {
                return houseCount;
            }

            public void setHouseCount(int houseCount) {
                this.houseCount = houseCount;
            }

            public int getHouseAuthCount() {
                return houseAuthCount;
            }

            public void setHouseAuthCount(int houseAuthCount) {
                this.houseAuthCount = houseAuthCount;
            }

            public int getCustHouseCount() {
                return custHouseCount;
            }

            public void setCustHouseCount(int custHouseCount) {
                this.custHouseCount = custHouseCount;
            }

            public int getCustCount() {
                return custCount;
            }

            public void setCustCount(int custCount) {
                this.custCount = custCount;
            }

            public int getUserAuthCount() {
                return userAuthCount;
            }

            public void setUserAuthCount(int userAuthCount) {
                this.userAuthCount = userAuthCount;
            }

            public String getHouseUserAuthCountAvg() {
                return houseUserAuthCountAvg;
            }

            public void setHouseUserAuthCountAvg(String houseUserAuthCountAvg) {
                this.houseUserAuthCountAvg = houseUserAuthCountAvg;
            }

            public String getEnhomeCoverage() {
                return enhomeCoverage;
            }

            public void setEnhomeCoverage(String enhomeCoverage) {
                this.enhomeCoverage = enhomeCoverage;
            }
        }

        /**
         * Four rates kept as text, each independent; none is calculated from another or checked
         * against a range.
         */
        public static class WorkorderReportFormBean {

            private String timelyAuthRate;
            private String timelyAcceptRate;
            private String timelyDealRate;
            private String satisfactionRate;

            public String getTimelyAuthRate() {
                return timelyAuthRate;
            }

            public void setTimelyAuthRate(String timelyAuthRate) {
                this.timelyAuthRate = timelyAuthRate;
            }

            public String getTimelyAcceptRate() {
                return timelyAcceptRate;
            }

            public void setTimelyAcceptRate(String timelyAcceptRate) {
                this.timelyAcceptRate = timelyAcceptRate;
            }

            public String getTimelyDealRate() {
                return timelyDealRate;
            }

            public void setTimelyDealRate(String timelyDealRate) {
                this.timelyDealRate = timelyDealRate;
            }

            public String getSatisfactionRate() {
                return satisfactionRate;
            }

            public void setSatisfactionRate(String satisfactionRate) {
                this.satisfactionRate = satisfactionRate;
            }
        }

        /**
         * Pairs two overall rates with a month-by-month list. The totals are stored as given and
         * are not computed from the list entries.
         */
        public static class CaptureRateBean {

            private String totalCaptureRate;
            private String totalAdvanceRate;
            /**
             * May be null when never set. The getter hands back the same list object it stores, so
             * changes made through it appear in this bean.
             */
            private List<CaptureRateBean.CaptureRateListBean> captureRateList;

            public String getTotalCaptureRate() {
                return totalCaptureRate;
            }

            public void setTotalCaptureRate(String totalCaptureRate) {
                this.totalCaptureRate = totalCaptureRate;
            }

            public String getTotalAdvanceRate() {
                return totalAdvanceRate;
            }

            public void setTotalAdvanceRate(String totalAdvanceRate) {
                this.totalAdvanceRate = totalAdvanceRate;
            }

            public List<CaptureRateBean.CaptureRateListBean> getCaptureRateList() {
                return captureRateList;
            }

            public void setCaptureRateList(List<CaptureRateBean.CaptureRateListBean> captureRateList) {
                this.captureRateList = captureRateList;
            }

            /**
             * One entry of the per-month list, pairing a month label with that month's rate, both
             * kept as text.
             */
            public static class CaptureRateListBean {

                /**
                 * Not parsed as a date here, so the list keeps whatever order its setter received.
                 */
                private String yearMonth;
                private String captureRate;

                public String getYearMonth() {
                    return yearMonth;
                }

                public void setYearMonth(String yearMonth) {
                    this.yearMonth = yearMonth;
                }

                public String getCaptureRate() {
                    return captureRate;
                }

                public void setCaptureRate(String captureRate) {
                    this.captureRate = captureRate;
                }
            }
        }
    }
}
