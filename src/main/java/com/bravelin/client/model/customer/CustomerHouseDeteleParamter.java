/*
 * Request body for the house delete call, carrying only custHouseId, the same key that
 * CustomerHouseAddParamter and CustomerHouseModel hold.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseParamterModel;

public class CustomerHouseDeteleParamter extends BaseParamterModel{
	private String custHouseId ;

	public String getCustHouseId() {
		return custHouseId;
	}

	public void setCustHouseId(String custHouseId) {
		this.custHouseId = custHouseId;
	}
}
