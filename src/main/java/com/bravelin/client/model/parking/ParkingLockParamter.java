/*
 * Request body for locking or unlocking one car in a car park, naming the project, car park id,
 * plate number, lock direction and operator, all as Strings with plain accessors.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 锁车/解锁: operateFlag "1" 锁车, "0" 解锁
 */
public class ParkingLockParamter extends BaseParamterModel {
	private String projectCode;
	private String parkId;
	private String plateNo;
	/**
	 * operateFlag uses the same "1" as the lockFlag reported by ParkingSearchModel and
	 * ParkingDetail, so a car shown with lockFlag "1" is unlocked by sending "0".
	 */
	private String operateFlag;
	private String operateUser;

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

	public String getOperateFlag() {
		return operateFlag;
	}

	public void setOperateFlag(String operateFlag) {
		this.operateFlag = operateFlag;
	}

	public String getOperateUser() {
		return operateUser;
	}

	public void setOperateUser(String operateUser) {
		this.operateUser = operateUser;
	}
}
