/*
 * Response wrapper for one parked car's order: BaseResultModel plus a single nested ParkingDetail.
 * ParkingDetail holds the amount due and the elapsed time as ints, and the plate, car park name,
 * entry and pay times, entry image, free flag and lock flag as Strings. The nested class is static
 * and Serializable.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

/**
 * 在场车辆订单详情
 */
public class ParkingDetailResult extends BaseResultModel {
	/**
	 * Stays null until setResult is called.
	 */
	private ParkingDetail result;

	public ParkingDetail getResult() {
		return result;
	}

	public void setResult(ParkingDetail result) {
		this.result = result;
	}

	/**
	 * 订单: payable 应缴金额(分), elapsedTime 停车时长(分钟), isFree "1" 线下免费, lockFlag "1" 已锁车
	 */
	public static class ParkingDetail implements Serializable {
		/**
		 * As an int, payable is 0 when it is never set, which reads the same as nothing due.
		 * Example: a payable of 1250 fen means 12.50.
		 */
		private int payable;
		/**
		 * Example: 135 minutes is 2 h 15 min (135 / 60 = 2, 135 % 60 = 15). ParkingReleaseParamter
		 * keeps payable and elapsedTime as Strings, so these ints need converting; for instance,
		 * String.valueOf(1250) gives "1250".
		 */
		private int elapsedTime;
		private String plateNo;
		private String parkName;
		private String entryTime;
		private String payTime;
		private String entryImg;
		private String isFree;
		private String lockFlag;

		public int getPayable() {
			return payable;
		}

		public void setPayable(int payable) {
			this.payable = payable;
		}

		public int getElapsedTime() {
			return elapsedTime;
		}

		public void setElapsedTime(int elapsedTime) {
			this.elapsedTime = elapsedTime;
		}

		public String getPlateNo() {
			return plateNo;
		}

		public void setPlateNo(String plateNo) {
			this.plateNo = plateNo;
		}

		public String getParkName() {
			return parkName;
		}

		public void setParkName(String parkName) {
			this.parkName = parkName;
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

		public String getEntryImg() {
			return entryImg;
		}

		public void setEntryImg(String entryImg) {
			this.entryImg = entryImg;
		}

		public String getIsFree() {
			return isFree;
		}

		public void setIsFree(String isFree) {
			this.isFree = isFree;
		}

		public String getLockFlag() {
			return lockFlag;
		}

		public void setLockFlag(String lockFlag) {
			this.lockFlag = lockFlag;
		}
	}
}
