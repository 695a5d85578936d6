/*
 * Request body for letting one car out of a car park, with or without charge. It names the project
 * and car park by code and name, the plate, a free flag, notes, exit and entry images, the
 * operator, and the order's amount, payable, elapsed time, entry time and pay time, with all
 * fifteen fields as Strings. plateNo, parkName, entryImg, payable, elapsedTime, entryTime and
 * payTime share names with ParkingDetailResult.ParkingDetail, so a detail record can fill most of
 * the order part.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 出场放行: freeFlag "1" 免费; 金额为分
 */
public class ParkingReleaseParamter extends BaseParamterModel {
	private String projectCode;
	private String projectName;
	private String parkId;
	private String parkName;
	private String plateNo;
	/**
	 * freeFlag and amount are set independently; the class does not zero amount when freeFlag is
	 * "1".
	 */
	private String freeFlag;
	private String notes;
	private String exitImg;
	private String entryImg;
	private String operateUser;
	/**
	 * amount and payable are separate fields, both in fen as Strings, and neither is computed from
	 * the other. Example: a ParkingDetail payable of 800 is sent as "800", meaning 8.00.
	 */
	private String amount;
	private String payable;
	/**
	 * elapsedTime is a String here but an int in ParkingDetail; for example, 135 minutes is sent
	 * as "135".
	 */
	private String elapsedTime;
	private String entryTime;
	private String payTime;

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

	public String getParkId() {
		return parkId;
	}

	public void setParkId(String parkId) {
		this.parkId = parkId;
	}

	public String getParkName() {
		return parkName;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public String getFreeFlag() {
		return freeFlag;
	}

	public void setFreeFlag(String freeFlag) {
		this.freeFlag = freeFlag;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getExitImg() {
		return exitImg;
	}

	public void setExitImg(String exitImg) {
		this.exitImg = exitImg;
	}

	public String getEntryImg() {
		return entryImg;
	}

	public void setEntryImg(String entryImg) {
		this.entryImg = entryImg;
	}

	public String getOperateUser() {
		return operateUser;
	}

	public void setOperateUser(String operateUser) {
		this.operateUser = operateUser;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayable() {
		return payable;
	}

	public void setPayable(String payable) {
		this.payable = payable;
	}

	public String getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(String elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public String getEntryTime() {
		return entryTime;
	}

	public void setEntryTime(String entryTime) {
		this.entryTime = entryTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
}
