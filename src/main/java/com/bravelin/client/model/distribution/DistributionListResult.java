/*
 * Reply for one page of distribution orders. result is a ResultBean whose results list holds one
 * DistributionData summary per order. The extra wrapper puts the rows one level deeper than in
 * CustomerLogListResult, at getResult().getResults(). Each row's orderNo is the key that the
 * detail, evaluation and outcome requests take.
 */
package com.bravelin.client.model.distribution;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class DistributionListResult extends BaseResultModel {
    /**
     * Null when the reply has no result object; check it before calling getResults().
     */
    private DistributionListResult.ResultBean result;

    public DistributionListResult.ResultBean getResult() {
        return result;
    }

    public void setResult(DistributionListResult.ResultBean result) {
        this.result = result;
    }

    public static class DistributionData {
        private String orderNo;
        private String address;
        private String deliveryTime;
        private String thumbUrl;
        /**
         * Count and delivery time are strings as the reply gives them. Parse totalProductCount
         * before comparing or adding.
         */
        private String totalProductCount;
        private String status;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getTotalProductCount() {
            return totalProductCount;
        }

        public void setTotalProductCount(String totalProductCount) {
            this.totalProductCount = totalProductCount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class ResultBean {
        /**
         * May be null rather than empty, since nothing here creates a list.
         */
        private List<DistributionListResult.DistributionData> results;

        public List<DistributionListResult.DistributionData> getResults() {
            return results;
        }

        public void setResults(List<DistributionListResult.DistributionData> results) {
            this.results = results;
        }
    }
}
