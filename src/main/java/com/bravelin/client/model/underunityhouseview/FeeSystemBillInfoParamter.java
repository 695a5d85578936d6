package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * Serialized as the request body of sip/bravelin/getBillList.do by FeeSystemBillInfoSource.
 */
public class FeeSystemBillInfoParamter extends BaseParamterModel {
  // 房屋编号
	private String houseCode;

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
