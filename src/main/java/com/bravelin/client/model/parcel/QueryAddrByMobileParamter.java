/*
 * Request body for looking up delivery addresses by a resident's mobile number; the String stays
 * null until setMobile is called.
 */
package com.bravelin.client.model.parcel;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 按手机号查询派件地址
 */
public class QueryAddrByMobileParamter extends BaseParamterModel {
	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
