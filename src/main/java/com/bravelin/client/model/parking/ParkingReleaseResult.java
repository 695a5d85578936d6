/*
 * Response model for releasing a parking space, whose result holds a ParkingReleaseModel with an
 * operation code and a description.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 车位释放
 */
public class ParkingReleaseResult extends BaseResultModel {
	private ParkingReleaseModel result;

	public class ParkingReleaseModel {
		/** 操作码 1：成功通知硬件进行解锁 0：失败 **/
		private String operateCode;
		/** 操作描述 **/
		private String operateDesc;

		/**
		 * Both codes are Strings: "1" means the release succeeded and the hardware is told to
		 * unlock, while "0" means failure.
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

	public ParkingReleaseModel getResult() {
		return result;
	}

	public void setResult(ParkingReleaseModel result) {
		this.result = result;
	}

}
