/*
 * Request parameters for a visitor password's details: the inherited header plus the pass id.
 */
package com.bravelin.client.model.base.pass;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 访客密码详情请求参数
 *
 */
public class PassDetailParamter extends BaseParamterModel {
	
	private String passId;
	public String getPassId() {
		return passId;
	}
	public void setPassId(String passId) {
		this.passId = passId;
	}
	
}
