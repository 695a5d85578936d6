/*
 * Request body for registering a parcel received on a resident's behalf, made of fifteen String
 * fields with plain accessors and no checks. The address part (project, building and house codes,
 * house name, address line, flag, user id and name) matches fields of QueryAddrByMobile by name,
 * so it can be filled from the chosen address record. The remaining fields describe the parcel:
 * mobile, courier code and name, parcel number, staff name, photo URL and notes.
 */
package com.bravelin.client.model.parcel;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 代收包裹登记
 */
public class UploadParcelParamter extends BaseParamterModel {
	private String projectCode;
	private String buildingCode;
	private String houseCode;
	private String houseName;
	private String addr;
	/**
	 * flag takes the same codes as QueryAddrByMobile's flag, so the value can be copied over
	 * unchanged.
	 */
	private String flag;
	private String userId;
	private String userName;
	/**
	 * mobile is stored separately from userId and userName, and nothing here checks that they
	 * match.
	 */
	private String mobile;
	/**
	 * expressCode and expressName are set separately; neither setter looks up or fills the other.
	 */
	private String expressCode;
	private String expressName;
	private String parcelNo;
	private String employeeName;
	/**
	 * Nothing in this class requires imgUrl or notes, so each stays null if it is never set.
	 */
	private String imgUrl;
	private String notes;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getBuildingCode() {
		return buildingCode;
	}

	public void setBuildingCode(String buildingCode) {
		this.buildingCode = buildingCode;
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

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getExpressCode() {
		return expressCode;
	}

	public void setExpressCode(String expressCode) {
		this.expressCode = expressCode;
	}

	public String getExpressName() {
		return expressName;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}

	public String getParcelNo() {
		return parcelNo;
	}

	public void setParcelNo(String parcelNo) {
		this.parcelNo = parcelNo;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
