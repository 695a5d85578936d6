/*
 * Request parameter for fetching the interview configuration; the constructor only binds the
 * endpoint path and adds no fields of its own.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * <p>Title: CustomerInterviewConfigParamter.java</p>
 * <p>Description:获取客户接访的配置</p>
 *
 */
public class CustomerInterviewConfigParamter extends BaseParamterModel {



    public CustomerInterviewConfigParamter(){
        super("bravelin/interview/getInterviewConfig.do");

    }




}
