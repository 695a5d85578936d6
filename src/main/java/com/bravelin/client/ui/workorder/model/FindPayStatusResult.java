/*
 * Result model whose result field holds a FindPayInfo with merchant id and flag strings that
 * describe which payment options are open.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseResultModel;

public class FindPayStatusResult extends BaseResultModel{
    private FindPayInfo result;

    public FindPayInfo getResult() {
        return result;
    }

    public void setResult(FindPayInfo result) {
        this.result = result;
    }

    /**
     * The flags are strings, not booleans, so values are kept as received and never converted
     * here. Callers decide which text counts as on.
     */
    public class FindPayInfo{
        private String canPayFlag;//是否开通收款
        private String facePayFlag;//是否开通面部支付
        private String wxFlag;//是否开通微信
        private String aliFlag;//是否开通支付宝
        /**
         * Merchant identifier stored as a string without any format check.
         */
        private String merchantId;

        public String getCanPayFlag() {
            return canPayFlag;
        }

        public void setCanPayFlag(String canPayFlag) {
            this.canPayFlag = canPayFlag;
        }

        public String getFacePayFlag() {
            return facePayFlag;
        }

        public void setFacePayFlag(String facePayFlag) {
            this.facePayFlag = facePayFlag;
        }

        public String getWxFlag() {
            return wxFlag;
        }

        public void setWxFlag(String wxFlag) {
            this.wxFlag = wxFlag;
        }

        public String getAliFlag() {
            return aliFlag;
        }

        public void setAliFlag(String aliFlag) {
            this.aliFlag = aliFlag;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }
    }
}
