/*
 * Request that names one house and one account period whose bill items are wanted. Both fields are
 * plain strings, sent as set and not checked here.
 */
package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 某房屋某账期的账单明细
 */
public class GetPropertyPayStatusParamter extends BaseParamterModel {
	private String houseCode;
	private String accountPeriod;

	public String getHouseCode() {
		return houseCode;
	}

	public void setHouseCode(String houseCode) {
		this.houseCode = houseCode;
	}

	public String getAccountPeriod() {
		return accountPeriod;
	}

	public void setAccountPeriod(String accountPeriod) {
		this.accountPeriod = accountPeriod;
	}
}
