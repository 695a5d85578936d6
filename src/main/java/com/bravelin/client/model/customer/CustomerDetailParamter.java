/*
 * Needs custId at construction, having no no-argument constructor, though setCustId may still
 * replace it, null included.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 客户详情
 */
public class CustomerDetailParamter extends BaseParamterModel {
	private String custId;
	public CustomerDetailParamter(String custId) {
		this.custId = custId;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}
}
