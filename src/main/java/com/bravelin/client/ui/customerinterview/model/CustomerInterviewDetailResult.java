/*
 * Detail response whose result reuses the add-request parameter type, so a loaded interview comes
 * back in the same shape that is used when saving one.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * <p>Title: CustomerInterviewDetailResult.java</p>
 * <p>Description:客户接访详情结果</p>
 */
public class CustomerInterviewDetailResult extends BaseResultModel {


    private CustomerInterviewAddParamter result;

    public CustomerInterviewAddParamter getResult() {
        return result;
    }

    public void setResult(CustomerInterviewAddParamter result) {
        this.result = result;
    }
}
