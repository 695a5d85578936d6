/*
 * Result model whose result field holds a CodePayInfo with a pay parameter, an effective time and
 * an order number, all kept as strings.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseResultModel;

public class CodePayResult extends BaseResultModel {
    private CodePayInfo result;

    public CodePayInfo getResult() {
        return result;
    }

    public void setResult(CodePayInfo result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing CodePayResult.
     * effectiveTime is kept as text and is not parsed here.
     */
    public class CodePayInfo {
        private String payParam;
        private String effectiveTime;
        private String orderNo;

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public String getPayParam() {
            return payParam;
        }

        public void setPayParam(String payParam) {
            this.payParam = payParam;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
