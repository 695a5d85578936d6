/*
 * Response model for paying an order. Along with the base result fields it carries an encrypt
 * flag, an rts string, a sign value and a ResultBean holding the trade number, pay counter URL, QR
 * URL and expiry time. All fields go through plain getters and setters, so the object is filled by
 * whatever maps the response onto it.
 */
package com.bravelin.client.ui.user.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;

public class PayOrderResult extends BaseResultModel {

    private boolean encrypt;
    private ResultBean result;
    private String rts;
    /**
     * Declared as Object, so it takes whatever value type the response holds; check the type
     * before casting.
     */
    private Object sign;


    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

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
     * Static nested and Serializable, so it keeps no reference to the outer result and can travel
     * alone in a Bundle or Intent.
     */
    public static class ResultBean implements Serializable {

        private String outTradeNo;
        private String payCounterUrl;
        /**
         * Typed as Object, so its runtime type depends on what the response supplied.
         */
        private Object trxNo;
        private String qrUrl;
        private String expireTime;




        public String getPayCounterUrl() {
            return payCounterUrl;
        }

        public void setPayCounterUrl(String payCounterUrl) {
            this.payCounterUrl = payCounterUrl;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public Object getTrxNo() {
            return trxNo;
        }

        public void setTrxNo(Object trxNo) {
            this.trxNo = trxNo;
        }

        public String getQrUrl() {
            return qrUrl;
        }

        public void setQrUrl(String qrUrl) {
            this.qrUrl = qrUrl;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
}
