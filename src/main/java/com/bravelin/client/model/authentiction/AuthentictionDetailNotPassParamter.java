package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * Body for checkNo.do requests: userHouseId, which is 0 until set, and unpassReason, alongside the
 * fields inherited from BaseParamterModel.
 */
public class AuthentictionDetailNotPassParamter extends BaseParamterModel{
	private int userHouseId;
	private String unpassReason;
	
	public int getUserHouseId() {
		return userHouseId;
	}
	public void setUserHouseId(int userHouseId) {
		this.userHouseId = userHouseId;
	}
	public String getUnpassReason() {
		return unpassReason;
	}
	public void setUnpassReason(String unpassReason) {
		this.unpassReason = unpassReason;
	}
	
	
}
