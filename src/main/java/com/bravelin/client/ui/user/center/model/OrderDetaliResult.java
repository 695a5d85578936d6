/*
 * Nests the order detail two levels deep, so a reader goes through getResult().getOrderDetail() to
 * reach orderNo and projectName and must check each level for null.
 */
package com.bravelin.client.ui.user.center.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;

/** Reply of payment/trade/getOrderDetail.do. */
public class OrderDetaliResult extends BaseResultModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * ResultBean and the OrderDetailBean inside it implement Serializable, so the detail can be
     * passed on by Java serialization without the outer reply.
     */
    public static class ResultBean implements Serializable {
        private OrderDetailBean orderDetail;

        public OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        public void setOrderDetail(OrderDetailBean orderDetail) {
            this.orderDetail = orderDetail;
        }

        public static class OrderDetailBean implements Serializable {
            private String orderNo;
            private String projectName;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }
        }
    }
}
