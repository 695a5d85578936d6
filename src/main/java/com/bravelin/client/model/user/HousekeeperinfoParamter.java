/*
 * Request body that adds one certificate id, set and read as plain text, to the BaseParamterModel
 * fields.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 员工的管家资料(申请时预填)
 */
public class HousekeeperinfoParamter extends BaseParamterModel {
	/**
	 * Stays null until setCertificateId is called; no format or emptiness check is made here.
	 */
	private String certificateId;

	public String getCertificateId() {
		return certificateId;
	}

	public void setCertificateId(String certificateId) {
		this.certificateId = certificateId;
	}
}
