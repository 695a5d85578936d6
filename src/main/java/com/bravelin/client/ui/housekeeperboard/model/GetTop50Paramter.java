/*
 * A request model for the ranking query: a user id, a project code and a date span, each a plain
 * string under a fixed service path.
 */
package com.bravelin.client.ui.housekeeperboard.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 管家看板: 项目在时间段内的排名与转化率
 */
public class GetTop50Paramter extends BaseParamterModel {
	private String userId;
	private String projectCode;
	/**
	 * The dates are strings whose format the caller chooses, and nothing here checks that fromDate
	 * is not after toDate.
	 */
	private String fromDate;
	private String toDate;
	public GetTop50Paramter() {
		super("bravelin/housekeeper/top50List.do");
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
}
