/*
 * Request for a page of a house's customer visit records. houseCode picks the house, and id and
 * pageSize page the list.
 */
package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 房屋的客户拜访记录(分页)
 */
public class UnderHouseLogParamter extends BaseParamterModel {
	private String houseCode;
	private String id;
	/**
	 * Stays 0 if the caller never sets it.
	 */
	private int pageSize;

	public String getHouseCode() {
		return houseCode;
	}

	public void setHouseCode(String houseCode) {
		this.houseCode = houseCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
