/*
 * Request body for one car's current parking order, identified by project code, car park id and
 * plate number, all Strings with plain accessors. The parkId and plateNo of a
 * ParkingSearchResult.ParkingSearchModel hit can fill the matching fields here, and
 * ParkingLockParamter uses the same three fields.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 在场车辆订单详情
 */
public class ParkingDetailParamter extends BaseParamterModel {
	private String projectCode;
	private String parkId;
	private String plateNo;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getParkId() {
		return parkId;
	}

	public void setParkId(String parkId) {
		this.parkId = parkId;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}
}
