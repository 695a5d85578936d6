/*
 * Response wrapper for the in-park car search: BaseResultModel plus a List of nested
 * ParkingSearchModel hits, each with a car park id and name, a plate number and a lock flag.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 在场车辆搜索结果
 */
public class ParkingSearchResult extends BaseResultModel {
	/**
	 * Unlike the other result wrappers here, this list is held in data rather than result, so it
	 * is read with getData. It stays null until setData is called.
	 */
	private List<ParkingSearchModel> data;

	public List<ParkingSearchModel> getData() {
		return data;
	}

	public void setData(List<ParkingSearchModel> data) {
		this.data = data;
	}

	/**
	 * 一辆在场车辆; lockFlag "1" 已锁车
	 */
	public static class ParkingSearchModel implements Serializable {
		/**
		 * parkId and plateNo can fill the fields of the same name in ParkingDetailParamter and
		 * ParkingLockParamter.
		 */
		private String parkId;
		private String parkName;
		private String plateNo;
		private String lockFlag;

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

		public String getLockFlag() {
			return lockFlag;
		}

		public void setLockFlag(String lockFlag) {
			this.lockFlag = lockFlag;
		}
	}
}
