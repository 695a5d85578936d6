/*
 * Maps a payment order list reply: result holds orderList, and each OrderListBean is one order
 * with its number, description, amount, service type, status, creation date and expiry time. Every
 * value, the amount and dates included, is kept as the string the reply gives, so arithmetic and
 * date handling fall to the caller.
 */
package com.bravelin.client.ui.user.center.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

public class PaymentOrderListResult extends BaseResultModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * ResultBean and OrderListBean implement Serializable, so a single order can be passed on by
     * Java serialization on its own.
     */
    public static class ResultBean implements Serializable {
        /**
         * Null when the reply has no list, so check before iterating.
         */
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

    }

    /**
     * Declared beside ResultBean rather than inside it, so it is named
     * PaymentOrderListResult.OrderListBean.
     */
    public static class OrderListBean implements Serializable {
        private String orderNo;
        private String orderDesc;
        /**
         * A string keeps the amount's text as sent, such as "0.10", but must be parsed before any
         * sum or comparison.
         */
        private String payAmount;
        private String serviceType;
        /**
         * The status codes it may hold are not defined in this class.
         */
        private String status;
        /**
         * Both dates stay strings; no parsing or time zone handling happens here.
         */
        private String createDate;
        private String expireTime;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

    }
}
