/*
 * Maps an order lookup reply three levels deep: result, then orderDetail, then status, amount,
 * expiry time, order number and responseData, all strings. Callers walk
 * getResult().getOrderDetail() and check each level for null.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseResultModel;

public class OrderByServiceNoResult extends BaseResultModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Has a getter but no setter, so it is only filled from the reply.
         */
        private OrderDetailBean orderDetail;

        public OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        public static class OrderDetailBean {
            /**
             * Read-only like orderDetail; its possible values are not defined here.
             */
            private String status;
            /**
             * The amount stays a string and must be parsed before any arithmetic.
             */
            private String payAmount;
            private String expireTime;
            private String orderNo;
            /**
             * Kept as the raw string received; this class does not parse it.
             */
            private String responseData;

            public String getStatus() {
                return status;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getResponseData() {
                return responseData;
            }

            public void setResponseData(String responseData) {
                this.responseData = responseData;
            }
        }
    }
}
