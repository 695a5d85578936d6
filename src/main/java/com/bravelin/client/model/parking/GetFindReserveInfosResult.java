/*
 * Response wrapper for the visitor reservation list: BaseResultModel plus a List of nested
 * FindReserveInfos, one per reservation. Each item names the car park, plate number, visited
 * house, the resident's name and mobile, the visitor's name and mobile, the visit date, the entry
 * and leave times, a source and a status, all as Strings. The nested class is static and
 * Serializable, so an item can be handed on alone. Its plateNo, houseName, userName, mobile,
 * visitName, visitMobile and visitDate have the same names as the fields a ReserveSpaceParamter
 * request sends.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 访客预约记录
 */
public class GetFindReserveInfosResult extends BaseResultModel {
	/**
	 * Stays null until setResult is called and may also be empty, so check both before reading
	 * elements.
	 */
	private List<FindReserveInfos> result;

	public List<FindReserveInfos> getResult() {
		return result;
	}

	public void setResult(List<FindReserveInfos> result) {
		this.result = result;
	}

	/**
	 * 一条访客预约
	 */
	public static class FindReserveInfos implements Serializable {
		private String reserveId;
		private String parkName;
		private String plateNo;
		private String houseName;
		private String userName;
		private String mobile;
		private String visitName;
		private String visitMobile;
		private String visitDate;
		/**
		 * entryTime and leaveTime are unparsed Strings; nothing here checks their order or format,
		 * and either may be null.
		 */
		private String entryTime;
		private String leaveTime;
		/**
		 * The values of source and status are String codes that this class does not define;
		 * compare them with equals.
		 */
		private String source;
		private String status;

		public String getReserveId() {
			return reserveId;
		}

		public void setReserveId(String reserveId) {
			this.reserveId = reserveId;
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

		public String getEntryTime() {
			return entryTime;
		}

		public void setEntryTime(String entryTime) {
			this.entryTime = entryTime;
		}

		public String getLeaveTime() {
			return leaveTime;
		}

		public void setLeaveTime(String leaveTime) {
			this.leaveTime = leaveTime;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}
	}
}
