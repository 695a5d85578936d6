/*
 * A request model for creating a house matching order. It holds the creating user's id, the
 * project code and name, the address, the customer's name and mobile, a business type and an order
 * type, a description and an image URL. All are plain strings under a fixed service path, and none
 * is validated or defaulted.
 */
package com.bravelin.client.ui.housingmatching.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 新建房屋配套(装修/匹配)工单
 */
public class CreatHousePramter extends BaseParamterModel {
	/**
	 * The user id is whatever the caller sets; this class does not read it from anywhere.
	 */
	private String userId;
	private String projectCode;
	private String projectName;
	private String address;
	private String customerName;
	private String customerMobile;
	/**
	 * Business type and order type are separate strings with no allowed values listed in this
	 * class.
	 */
	private String businessType;
	private String orderType;
	private String description;
	/**
	 * A single string, and this class defines no format for several pictures.
	 */
	private String imageUrl;
	public CreatHousePramter() {
		super("bravelin/houseMatch/create.do");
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

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerMobile() {
		return customerMobile;
	}

	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
