/*
 * Request body for fetching one parcel's details by its id, a String that stays null until setId
 * is called.
 */
package com.bravelin.client.model.parcel;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 包裹详情查询
 */
public class ParcelDetailQueryParamter extends BaseParamterModel {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
