/*
 * Holds six String fields for one save; groupCode, groupName, code, name and value carry the same
 * names as CustomerInInfo's, and custCode names the customer.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 保存客户的一个扩展信息字段
 */
public class CustomerSaveInfoParamter extends BaseParamterModel {
	private String custCode;
	private String groupCode;
	private String groupName;
	/**
	 * code and name are sent together; the class derives neither from the other.
	 */
	private String code;
	private String name;
	/**
	 * Always a String, whatever valueType the field's configuration gives.
	 */
	private String value;

	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
