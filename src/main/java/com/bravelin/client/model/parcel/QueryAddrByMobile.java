/*
 * Delivery address record holding a project, building, unit, floor and house, a full address line,
 * the resident's id and name, and a flag that tells how the house was chosen. Unlike the request
 * classes, it does not extend BaseParamterModel and only implements Serializable.
 * UploadParcelParamter declares fields with the same names for project code, building code, house
 * code, house name, address, flag, user id and user name, so one of these records can be copied
 * into that request field by field.
 */
package com.bravelin.client.model.parcel;

import java.io.Serializable;

/**
 * 派件地址: 按手机号查到的住户房屋, 或在选房页选出的房屋(flag "01" 查询所得, "02" 手动选择)
 */
public class QueryAddrByMobile implements Serializable {
	private String projectCode;
	private String projectName;
	private String buildingCode;
	/**
	 * unit and floor are kept as Strings, so a value such as "02" keeps its leading zero.
	 */
	private String unit;
	private String floor;
	/**
	 * houseId and houseCode are separate fields, and UploadParcelParamter has only houseCode, so a
	 * field-for-field copy does not carry houseId into a parcel upload.
	 */
	private String houseId;
	private String houseCode;
	private String houseName;
	private String addr;
	private String userId;
	private String userName;
	/**
	 * flag is a String code, so compare it with equals.
	 */
	private String flag;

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

	public String getBuildingCode() {
		return buildingCode;
	}

	public void setBuildingCode(String buildingCode) {
		this.buildingCode = buildingCode;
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

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
