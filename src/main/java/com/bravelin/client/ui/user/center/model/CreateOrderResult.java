/*
 * Wraps a result object whose single field is the order number; both stay null when the reply
 * lacks them, as no setters exist.
 */
package com.bravelin.client.ui.user.center.model;

import com.bravelin.client.model.base.BaseResultModel;

/** Reply of payment/trade/createOrder.do: the new payment order's number. */
public class CreateOrderResult extends BaseResultModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
