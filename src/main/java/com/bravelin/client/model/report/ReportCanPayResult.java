/*
 * Response model for the can-pay check on a report; result wraps a single canPayFlag.
 */
package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * ReportCanPayResult
 * 报事报修是否可以支付结果
 *
 */
public class ReportCanPayResult extends BaseResultModel {

    private ReportCanPayModel result;

    public ReportCanPayModel getResult() {
        return result;
    }

    public void setResult(ReportCanPayModel result) {
        this.result = result;
    }

    /**
     * canPayFlag stays a raw string; which values mean payment is allowed is decided by callers.
     */
    public class ReportCanPayModel {
        private String canPayFlag;

        public String getCanPayFlag() {
            return canPayFlag;
        }

        public void setCanPayFlag(String canPayFlag) {
            this.canPayFlag = canPayFlag;
        }
    }

}
