/*
 * Eight nullable String fields for one customer-house relation, unchecked by their setters.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 客户与房屋关系的新增或修改
 */
public class CustomerHouseParamter extends BaseParamterModel {
	private String userId;
	private String custId;
	private String custCode;
	/**
	 * A String here, while CustomerInInfo holds custHouseId as a long, so values read from an
	 * entry need converting.
	 */
	private String custHouseId;
	/**
	 * houseId and houseCode are separate fields; the class derives neither from the other.
	 */
	private String houseId;
	private String houseCode;
	/**
	 * Same name and String type as CustomerInInfo's relationType, so it copies across directly.
	 */
	private String relationType;
	/**
	 * The class gives status no meaning or default; it stays null until set.
	 */
	private String status;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}

	public String getCustHouseId() {
		return custHouseId;
	}

	public void setCustHouseId(String custHouseId) {
		this.custHouseId = custHouseId;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getHouseCode() {
		return houseCode;
	}

	public void setHouseCode(String houseCode) {
		this.houseCode = houseCode;
	}

	public String getRelationType() {
		return relationType;
	}

	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
