/*
 * Response model for locking a car into a space, with result holding a ParkingLockModel whose
 * operateCode and operateDesc describe the outcome.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 车位锁车
 */
public class ParkingLockResult extends BaseResultModel {
	private ParkingLockModel result;

	public class ParkingLockModel {
		/** 操作码 1：成功 0：失败 **/
		private String operateCode;
		/** 操作描述 **/
		private String operateDesc;

		/**
		 * The code is a String that stays null until set, so test for "1" or "0" with equals.
		 */
		public String getOperateCode() {
			return operateCode;
		}

		public void setOperateCode(String operateCode) {
			this.operateCode = operateCode;
		}

		public String getOperateDesc() {
			return operateDesc;
		}

		public void setOperateDesc(String operateDesc) {
			this.operateDesc = operateDesc;
		}

	}

	public ParkingLockModel getResult() {
		return result;
	}

	public void setResult(ParkingLockModel result) {
		this.result = result;
	}
}
