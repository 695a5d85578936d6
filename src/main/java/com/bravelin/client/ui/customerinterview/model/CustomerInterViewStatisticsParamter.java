/*
 * Request body for the interview statistics: project, type, status and paging, all set through
 * setters that have no matching getters.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 访谈统计 (getCustomerTask): project ("" = 全部), type ("01" = 网格), status ("00" = 未访谈), page
 */
public class CustomerInterViewStatisticsParamter extends BaseParamterModel {
	private String projectCode;
	private String type;
	private String status;
	/**
	 * The page number and size are ints and stay 0 unless they are set.
	 */
	private int pageNo;
	private int pageSize;

	public void setProjectCode(String projectCode) { this.projectCode = projectCode; }
	public void setType(String type) { this.type = type; }
	public void setStatus(String status) { this.status = status; }
	public void setPageNo(int pageNo) { this.pageNo = pageNo; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
