/*
 * Request parameter holding only a house code, used by UnderUnityViewUserSource; houseCode stays
 * null until setHouseCode is called.
 */
package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseParamterModel;

public class UnderUnityViewUserParamter extends BaseParamterModel {
	private String houseCode;

	public String getHouseCode() {
		return houseCode;
	}

	public void setHouseCode(String houseCode) {
		this.houseCode = houseCode;
	}
}
