/*
 * Request body for reserving a car park space for a visitor. It carries the project and car park,
 * the plate number, the visited house, the resident's name and mobile, the visitor's name and
 * mobile, and the visit date, all Strings with plain accessors and no checks. Any field whose
 * setter is never called stays null. GetFindReserveInfosResult.FindReserveInfos reports
 * reservations back using the same field names.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 车位预约接口
 */
public class ReserveSpaceParamter extends BaseParamterModel {
	/** 园区编号 **/
	private String projectCode;
	/** 停车场ID **/
	private String parkId;
	/** 车牌号 **/
	private String plateNo;
	/** 被访房屋 **/
	private String houseName;
	/** 业主姓名、电话 **/
	private String userName;
	/**
	 * The comment above userName covers this field too: mobile is the resident's number, not the
	 * visitor's.
	 */
	private String mobile;
	/** 访客姓名、电话 **/
	private String visitName;
	/**
	 * Likewise, visitMobile belongs with visitName as the visitor's number.
	 */
	private String visitMobile;
	/** 来访日期 **/
	private String visitDate;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getParkId() {
		return parkId;
	}

	public void setParkId(String parkId) {
		this.parkId = parkId;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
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

	public String getVisitName() {
		return visitName;
	}

	public void setVisitName(String visitName) {
		this.visitName = visitName;
	}

	public String getVisitMobile() {
		return visitMobile;
	}

	public void setVisitMobile(String visitMobile) {
		this.visitMobile = visitMobile;
	}

	public String getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}
}
