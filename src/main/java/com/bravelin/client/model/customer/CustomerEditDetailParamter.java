/*
 * custCode is this class's only field and stays null until set; it keys the lookup, where
 * CustomerDetailParamter uses custId.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 查询客户扩展信息配置和值
 */
public class CustomerEditDetailParamter extends BaseParamterModel {
	private String custCode;

	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
}
