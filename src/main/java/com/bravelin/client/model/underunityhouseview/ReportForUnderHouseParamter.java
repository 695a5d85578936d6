/*
 * Request for a page of the work orders reported for one house in a project. projectCode and
 * houseCode pick the house, userType is sent as given, and id with pageSize choose the page.
 */
package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 房屋的报事工单列表(分页)
 */
public class ReportForUnderHouseParamter extends BaseParamterModel {
	private String projectCode;
	private String houseCode;
	private String id;
	private String userType;
	/**
	 * An int that stays 0 if never set, unlike the string fields, which stay null.
	 */
	private int pageSize;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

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

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
