/*
 * Request body that AuthentictionDetailCheckSource posts to check.do: a user house log id, a
 * status string and an unpass reason, on top of the BaseParamterModel fields. All three stay null
 * until set.
 */
package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseParamterModel;

public class AuthentictionDetailCheckParamter extends BaseParamterModel{
	private String userHouseLogId;
	private String status;
    private String unpassReason;
	public String getUserHouseLogId() {
		return userHouseLogId;
	}
	public void setUserHouseLogId(String userHouseLogId) {
		this.userHouseLogId = userHouseLogId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public String getUnpassReason() {
		return unpassReason;
	}

	public void setUnpassReason(String unpassReason) {
		this.unpassReason = unpassReason;
	}
}
