package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * Request of statics/getMonthData.do: the employee whose data of this month is asked for.
 */
public class GetMonthDataParamter extends BaseParamterModel {

	private int employeeId;

	public int getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(int employeeId) {
		this.employeeId = employeeId;
	}
}
