/*
 * Request body for the vehicle entry and exit record query, with a project code, a parking ID and
 * a device type. ParkingPassagewaySource serializes it to JSON.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 车辆出入场记录
 */
public class ParkingPassagewayParamter extends BaseParamterModel {
	/** 园区编号 **/
	private String projectCode;
	/** 车位编号 **/
	private String parkID;
	/** 设备类型 (1出口，2入口) **/
	private String deviceType;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	/**
	 * deviceType is a String, so pass "1" for the exit device or "2" for the entrance device.
	 */
	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getParkID() {
		return parkID;
	}

	public void setParkID(String parkID) {
		this.parkID = parkID;
	}
}
