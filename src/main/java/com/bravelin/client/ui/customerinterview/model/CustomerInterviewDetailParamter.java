/*
 * Request parameter for loading one interview's detail: the constructor binds the detail endpoint,
 * and interviewCode names the interview to fetch.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * <p>Title: CustomerInterviewDetailParamter.java</p>
 * <p>Description:客户接访详情参数</p>
 */
public class CustomerInterviewDetailParamter extends BaseParamterModel {

    /**
     * Stays null until setInterviewCode is called.
     */
    private String interviewCode;

    public CustomerInterviewDetailParamter() {
        super("bravelin/interview/v1/interviewDetail.do");

    }

    public String getInterviewCode() {
        return interviewCode;
    }

    public void setInterviewCode(String interviewCode) {
        this.interviewCode = interviewCode;
    }
}
