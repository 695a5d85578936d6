/*
 * Request body for registering a car's entry from plate-recognition output, sent as JSON by
 * ParkingRegisterCarSource; every field is a String.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 自动登记车辆进场(利用识别软件获取并上传进场车辆车牌信息) 被调用状态
 */
public class ParkingRegisterCarParamter extends BaseParamterModel {
	// 注意：识别停车场车辆车牌请按照省份简称汉字+道路运输证上具体车牌号+车牌颜色英文简称组合提交,车牌颜色:
	// Blue代表蓝色 Yellow代表黄色 Green代表绿色 White代表白色 Black代表黑色;
	// (例：苏AE123HYellow)如识别的车牌号为“粤A123”车牌颜色为“黄色”则提交车牌号为“粤A123Yellow”。
	/** 车位编号 **/
	private String parkID;
	/** 车牌号 **/
	private String plate;
	/** 设备号 **/
	private String deviceID;
	/** 入场时间 **/
	private String inTime;
	/** 车辆入场路径 **/
	private String carInUrl;
	/** 项目编号 **/
	private String projectCode;

	public String getParkID() {
		return parkID;
	}

	public void setParkID(String parkID) {
		this.parkID = parkID;
	}

	/**
	 * The plate must carry the colour suffix described above, so plate "京B456" read as white is
	 * sent as "京B456White". Nothing in this class checks the format.
	 */
	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	/**
	 * inTime is a plain String, and this class neither parses nor formats it.
	 */
	public String getInTime() {
		return inTime;
	}

	public void setInTime(String inTime) {
		this.inTime = inTime;
	}

	public String getCarInUrl() {
		return carInUrl;
	}

	public void setCarInUrl(String carInUrl) {
		this.carInUrl = carInUrl;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

}
