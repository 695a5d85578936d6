/*
 * Request parameter carrying one employee ID string, which is public and also reachable through
 * getEmployId and setEmployId.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

public class ReadParamter extends BaseParamterModel {
	public String  employId;

	public String getEmployId() {
		return employId;
	}

	public void setEmployId(String employId) {
		this.employId = employId;
	}
}
