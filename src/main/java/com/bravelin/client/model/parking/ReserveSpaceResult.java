/*
 * Response model for reserving a space, with result holding a SaveCarInfo whose code and
 * description report the outcome.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 车位预约接口
 */
public class ReserveSpaceResult extends BaseResultModel {
	private SaveCarInfo result;

	public SaveCarInfo getResult() {
		return result;
	}

	public void setResult(SaveCarInfo result) {
		this.result = result;
	}

	public class SaveCarInfo {
		/** 操作码1成功 4车位不足 5车辆已预约 0失败 **/
		private String operateCode;
		/** 操作描述 **/
		private String operateDesc;

		/**
		 * The code is a String ("1", "4", "5" or "0"), so compare it with equals rather than ==;
		 * it stays null until set.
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

}
