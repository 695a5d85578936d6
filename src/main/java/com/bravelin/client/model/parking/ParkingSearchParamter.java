/*
 * Request body for finding cars that are currently in a project's car parks by plate number. Both
 * the project code and the plate are Strings stored unchanged, with no trimming or case change.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 车场按车牌搜索在场车辆
 */
public class ParkingSearchParamter extends BaseParamterModel {
	private String projectCode;
	private String plateNo;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}
}
