package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * Only the house code is sent; nothing in this class validates it.
 */
public class UnderHouseMessageShowParamter extends BaseParamterModel {

	
	private String houseCode; // 房屋编号

	/**
	 * @return the houseCode
	 */
	public String getHouseCode() {
		return houseCode;
	}

	/**
	 * @param houseCode the houseCode to set
	 */
	public void setHouseCode(String houseCode) {
		this.houseCode = houseCode;
	}

	
}
