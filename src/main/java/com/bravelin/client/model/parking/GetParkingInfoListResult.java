/*
 * Response model for the list of bookable parking lots, with one ParkingInfoList per lot in
 * result. Each entry carries the lot's identity, space counts, charging text, size limits and a
 * support flag.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

/**
 * 获取可预约停车场信息列表
 */
public class GetParkingInfoListResult extends BaseResultModel implements
		Serializable {

	/**
	 * Fixed version number for Java serialization; changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private List<ParkingInfoList> result;

	public List<ParkingInfoList> getResult() {
		return result;
	}

	public void setResult(List<ParkingInfoList> result) {
		this.result = result;
	}

	/**
	 * Declared as an inner, non-static class, so every instance holds a reference to an enclosing
	 * GetParkingInfoListResult.
	 */
	public class ParkingInfoList implements Serializable {

		private static final long serialVersionUID = 1L;
		/** 停车场ID **/
		private String parkId;
		/** 停车场名称 **/
		private String parkName;

		/** 停车场可用车位 **/
		private String freeSpaceNum;
		/** 停车场计费描述 **/
		private String chargeDesc;
		/** 停车场信息限定长度 **/
		private String limitL;
		/** 停车场信息限定宽度 **/
		private String limitW;
		/** 是否支持预约车检车位：1支持 0不支持 **/
		private String publication;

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

		/**
		 * totalSpaceNum is declared at the end of the class, which Java allows. Like freeSpaceNum
		 * it is a String, so callers must parse it before doing any arithmetic.
		 */
		public String getTotalSpaceNum() {
			return totalSpaceNum;
		}

		public void setTotalSpaceNum(String totalSpaceNum) {
			this.totalSpaceNum = totalSpaceNum;
		}

		public String getFreeSpaceNum() {
			return freeSpaceNum;
		}

		public void setFreeSpaceNum(String freeSpaceNum) {
			this.freeSpaceNum = freeSpaceNum;
		}

		public String getChargeDesc() {
			return chargeDesc;
		}

		public void setChargeDesc(String chargeDesc) {
			this.chargeDesc = chargeDesc;
		}

		public String getLimitL() {
			return limitL;
		}

		public void setLimitL(String limitL) {
			this.limitL = limitL;
		}

		public String getLimitW() {
			return limitW;
		}

		public void setLimitW(String limitW) {
			this.limitW = limitW;
		}

		/**
		 * Returns the flag as a String, so compare it with "1" or "0" using equals; it stays null
		 * until set.
		 */
		public String getPublication() {
			return publication;
		}

		public void setPublication(String publication) {
			this.publication = publication;
		}

		/** 停车场总车位 **/
		private String totalSpaceNum;
	}
}
