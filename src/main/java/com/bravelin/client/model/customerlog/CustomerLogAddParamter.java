/*
 * Request body for adding a customer visit record, or for attaching an update to an existing
 * record when parentRecordId is set. Callers fill it through the setters before sending. The class
 * declares no constructor of its own, so any field left unset stays null, or 0 for custId.
 */
package com.bravelin.client.model.customerlog;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 新增客户拜访记录, 或给一条记录追加更新(parentRecordId)
 */
public class CustomerLogAddParamter extends BaseParamterModel {
	private String projectCode;
	private String projectName;
	private String houseCode;
	private String houseName;
	/**
	 * The only numeric field here, so an unset customer id stays 0 rather than null.
	 */
	private int custId;
	private String custCode;
	private String custName;
	private String custMobile;
	private String content;
	private String imgUrl;
	/**
	 * Kept as a String, the same type as recordId in CustomerLogDetailResult.BaseInfo and
	 * CustomerLogListModel, so an id read from either can be passed here unchanged.
	 */
	private String parentRecordId;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getHouseCode() {
		return houseCode;
	}

	public void setHouseCode(String houseCode) {
		this.houseCode = houseCode;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public int getCustId() {
		return custId;
	}

	public void setCustId(int custId) {
		this.custId = custId;
	}

	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustMobile() {
		return custMobile;
	}

	public void setCustMobile(String custMobile) {
		this.custMobile = custMobile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getParentRecordId() {
		return parentRecordId;
	}

	public void setParentRecordId(String parentRecordId) {
		this.parentRecordId = parentRecordId;
	}
}
