/*
 * Paging request for the interview list. The constructor fixes the request path in the base model,
 * and the page number and size are set before sending.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 我的访谈记录, 分页
 */
public class CustomerInterviewListParamter extends BaseParamterModel {
	private int pageNo;
	private int pageSize;

	public CustomerInterviewListParamter() {
		super("bravelin/interview/v1/interviewList.do");
	}

	public void setPageNo(int pageNo) { this.pageNo = pageNo; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
