/*
 * Response wrapper that lists a car park's entry and exit devices as Passageway items.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * 车辆出入场记录: 停车场出入口设备
 */
public class ParkingPassagewayResult extends BaseResultModel {
	private List<Passageway> result;

	public List<Passageway> getResult() {
		return result;
	}

	public void setResult(List<Passageway> result) {
		this.result = result;
	}

	/**
	 * Passageway is a non-static inner class, so creating one with new needs an enclosing
	 * ParkingPassagewayResult instance. It has getters but no setters, and unlike the other nested
	 * models here it is not Serializable.
	 */
	public class Passageway {
		/** 设备ID (入场登记的 deviceID) **/
		private String deviceID;
		/** 设备名称 **/
		private String deviceName;
		/** 设备类型 (1出口，2入口) **/
		private String deviceType;

		public String getDeviceID() {
			return deviceID;
		}

		public String getDeviceName() {
			return deviceName;
		}

		public String getDeviceType() {
			return deviceType;
		}
	}
}
