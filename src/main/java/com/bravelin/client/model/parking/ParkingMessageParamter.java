/*
 * Request body for the outdoor parking information query, carrying a project code and a parking
 * ID. ParkingMessageSource serializes it to JSON with GsonUtil before posting.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 获取停车场信息接口(户外)
 */
public class ParkingMessageParamter extends BaseParamterModel {
	/** 园区编号 **/
	private String projectCode;
	/** 车位编号 **/
	private String parkID;

	public String getParkID() {
		return parkID;
	}

	public void setParkID(String parkID) {
		this.parkID = parkID;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
}
