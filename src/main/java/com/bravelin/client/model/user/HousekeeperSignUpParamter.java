/*
 * Sends a single certificateId String, null until set, as the filter for listing the user's
 * applications.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 我的认证申请列表
 */
public class HousekeeperSignUpParamter extends BaseParamterModel {
	private String certificateId;

	public String getCertificateId() {
		return certificateId;
	}

	public void setCertificateId(String certificateId) {
		this.certificateId = certificateId;
	}
}
