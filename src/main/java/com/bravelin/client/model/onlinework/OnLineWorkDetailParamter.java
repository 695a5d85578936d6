/*
 * Wraps the work id that OnLineWorkDetailSource serializes as the body of its info request.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 我的工单【获取工单基本信息】
 */
public class OnLineWorkDetailParamter extends BaseParamterModel {

	public OnLineWorkDetailParamter(String onlineWorkId) {
		this.onlineWorkId = onlineWorkId;
	}

	/**
	 * Kept as a String, so a work id held as an int elsewhere must be converted before it is
	 * passed in.
	 */
	private String onlineWorkId;

	public String getOnlineWorkId() {
		return onlineWorkId;
	}

	public void setOnlineWorkId(String onlineWorkId) {
		this.onlineWorkId = onlineWorkId;
	}

}
