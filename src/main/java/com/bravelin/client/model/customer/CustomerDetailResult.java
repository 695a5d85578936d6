/*
 * Response model for the customer detail call, holding one CustomerDetailModel in result next to
 * the BaseResultModel fields.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseResultModel;

public class CustomerDetailResult extends BaseResultModel{
	
	private CustomerDetailModel result;

	public CustomerDetailModel getResult() {
		return result;
	}

	public void setResult(CustomerDetailModel result) {
		this.result = result;
	}
	
	
}
