/*
 * Request parameter for the employee's interview task summary; it only binds the endpoint path and
 * sends no extra fields.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * <p>Title: CustomerInterviewHeaderParamter.java</p>
 * <p>Description:获取员工接访任务</p>
 *
 */
public class CustomerInterviewHeaderParamter extends BaseParamterModel {


    public CustomerInterviewHeaderParamter(){
        super("bravelin/interview/getEmployeeTask.do");
    }

}
