/*
 * Request body for the birthday list, carrying the project, the list type, and the page number and
 * size through the BaseParamterModel base.
 */
package com.bravelin.client.ui.customer.birthday.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 客户生日列表: type 为今天/三天内/信息缺失
 */
public class BirthdayParam extends BaseParamterModel {
	private String projectCode;
	private String type;
	/**
	 * The page number and size are ints and stay 0 unless they are set.
	 */
	private int pageNo;
	private int pageSize;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
