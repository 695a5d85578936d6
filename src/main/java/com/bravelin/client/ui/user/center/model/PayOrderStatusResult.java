/*
 * The status is a string, so callers compare text such as "02" rather than numbers; it reads null
 * when the reply has none.
 */
package com.bravelin.client.ui.user.center.model;

import com.bravelin.client.model.base.BaseResultModel;

/** Reply of payment/trade/getOrderStatus.do: 01 waiting, 02 paid, 03 cancelled. */
public class PayOrderStatusResult extends BaseResultModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
