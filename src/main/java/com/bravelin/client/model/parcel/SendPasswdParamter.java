/*
 * Request body holding only the String id of the parcel whose pick-up code is sent again.
 */
package com.bravelin.client.model.parcel;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 重发取件码
 */
public class SendPasswdParamter extends BaseParamterModel {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
