/*
 * Request parameter for marking an interview as refined or completed: the constructor binds the
 * commit endpoint, and the caller sets interviewCode and a status string before sending it.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * <p>Title: CustomerInterviewOperateParamter.java</p>
 * <p>Description:客户接访标记完善、标记完成</p>
 */
public class CustomerInterviewOperateParamter extends BaseParamterModel {
    private String interviewCode;
    /**
     * Plain string; this class does not check which status values are accepted.
     */
    private String status;

    public CustomerInterviewOperateParamter() {
        super("bravelin/interview/v1/interviewCommit.do");
    }

    public String getInterviewCode() {
        return interviewCode;
    }

    public void setInterviewCode(String interviewCode) {
        this.interviewCode = interviewCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
