/*
 * Reply to the complaint list request: the base result model wraps one ResultBean holding a page
 * of complaints plus page and row counts, and each entry is a ResultsBean whose customer is the
 * shared CustomerBean. Readers walk result, then results, then each ResultsBean, and every link
 * can be null until set, so each needs a check before use. All members are plain getter and setter
 * pairs with no conversion or validation.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class ComplainListResult extends BaseResultModel {
    /**
     * A single page object, not a list; null until set.
     */
    private ComplainListResult.ResultBean result;

    public ComplainListResult.ResultBean getResult() {
        return result;
    }

    public void setResult(ComplainListResult.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * pageCount and rowCount are stored as given and read 0 when never set; nothing here
         * checks that results.size() agrees with either.
         */
        private int pageCount;
        /**
         * The entries of the current page only; null until set.
         */
        private List<ComplainListResult.ResultBean.ResultsBean> results;
        private int rowCount;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ComplainListResult.ResultBean.ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ComplainListResult.ResultBean.ResultsBean> results) {
            this.results = results;
        }

        public int getRowCount() {
            return rowCount;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }

        public static class ResultsBean {
            private String content;
            /**
             * Dates, status name and source stay raw strings; no parsing or formatting happens in
             * this class.
             */
            private String createDate;
            private String frequencyTag;
            /**
             * Same CustomerBean type that SubTaskDetailResult uses, so code that shows a customer
             * works for both replies.
             */
            private CustomerBean customer;
            private String statusName;
            private String source;
            /**
             * Same kind of complaint id string that DisposeRecordParam, StartDisposeParam and the
             * close parameters carry.
             */
            private String complaintId;
            private String dealUserId;
            private String imgUrl;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getFrequencyTag() {
                return frequencyTag;
            }

            public void setFrequencyTag(String frequencyTag) {
                this.frequencyTag = frequencyTag;
            }

            public CustomerBean getCustomer() {
                return customer;
            }

            public void setCustomer(CustomerBean customer) {
                this.customer = customer;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getComplaintId() {
                return complaintId;
            }

            public void setComplaintId(String complaintId) {
                this.complaintId = complaintId;
            }

            public String getDealUserId() {
                return dealUserId;
            }

            public void setDealUserId(String dealUserId) {
                this.dealUserId = dealUserId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
