/*
 * Request body carrying only the project code whose reservable car parks are listed; the code
 * stays null until it is set.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 获取可预约停车场信息列表
 */
public class GetParkingInfoListParamter extends BaseParamterModel {
	/** 园区编号 **/
	private String projectCode;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
}
