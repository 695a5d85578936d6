/*
 * Request holder for one page of buildings. The setters store each value as given, with no checks,
 * and the getters return it unchanged. Fields that are never set keep Java's defaults: null for
 * the Strings and 0 for the ints.
 */
package com.bravelin.client.model.building;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 项目下的楼栋(分页)
 */
public class GetBuildingParamter extends BaseParamterModel {
	private String parentCode;
	private String unit;
	private String floor;
	/**
	 * pageNo and pageSize are primitive ints, so a request built without setting them reads 0 for
	 * each rather than null.
	 */
	private int pageNo;
	private int pageSize;

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
