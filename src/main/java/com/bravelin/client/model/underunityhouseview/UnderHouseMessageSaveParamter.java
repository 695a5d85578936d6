package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * Body of house/edit.do, sent by UnderHouseMessageSaveSource; field names match HouseInfos in
 * UnderHouseMessageShowResult.
 */
public class UnderHouseMessageSaveParamter extends BaseParamterModel {

	
	private String houseCode; // 房屋编号

	/**
	 * @return the houseCode
	 */
	public String getHouseCode() {
		return houseCode;
	}

	/**
	 * @param houseCode the houseCode to set
	 */
	public void setHouseCode(String houseCode) {
		this.houseCode = houseCode;
	}

	/**
	 * @return the propertyArea
	 */
	public String getPropertyArea() {
		return propertyArea;
	}

	/**
	 * @param propertyArea the propertyArea to set
	 */
	public void setPropertyArea(String propertyArea) {
		this.propertyArea = propertyArea;
	}

	/**
	 * @return the room
	 */
	public int getRoom() {
		return room;
	}

	/**
	 * @param room the room to set
	 */
	public void setRoom(int room) {
		this.room = room;
	}

	/**
	 * @return the livingRoom
	 */
	public int getLivingRoom() {
		return livingRoom;
	}

	/**
	 * @param livingRoom the livingRoom to set
	 */
	public void setLivingRoom(int livingRoom) {
		this.livingRoom = livingRoom;
	}

	/**
	 * @return the kitchen
	 */
	public int getKitchen() {
		return kitchen;
	}

	/**
	 * @param kitchen the kitchen to set
	 */
	public void setKitchen(int kitchen) {
		this.kitchen = kitchen;
	}

	/**
	 * @return the laundry
	 */
	public int getLaundry() {
		return laundry;
	}

	/**
	 * @param laundry the laundry to set
	 */
	public void setLaundry(int laundry) {
		this.laundry = laundry;
	}

	/**
	 * @return the decorationType
	 */
	public String getDecorationType() {
		return decorationType;
	}

	/**
	 * @param decorationType the decorationType to set
	 */
	public void setDecorationType(String decorationType) {
		this.decorationType = decorationType;
	}

	/**
	 * @return the housePurpose
	 */
	public String getHousePurpose() {
		return housePurpose;
	}

	/**
	 * @param housePurpose the housePurpose to set
	 */
	public void setHousePurpose(String housePurpose) {
		this.housePurpose = housePurpose;
	}

	/**
	 * @return the dwellState
	 */
	public String getDwellState() {
		return dwellState;
	}

	/**
	 * @param dwellState the dwellState to set
	 */
	public void setDwellState(String dwellState) {
		this.dwellState = dwellState;
	}

	/**
	 * @return the deliveryDate
	 */
	public String getDeliveryDate() {
		return deliveryDate;
	}

	/**
	 * @param deliveryDate the deliveryDate to set
	 */
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return the dwellDate
	 */
	public String getDwellDate() {
		return dwellDate;
	}

	/**
	 * @param dwellDate the dwellDate to set
	 */
	public void setDwellDate(String dwellDate) {
		this.dwellDate = dwellDate;
	}

	/**
	 * @return the decorationDate
	 */
	public String getDecorationDate() {
		return decorationDate;
	}

	/**
	 * @param decorationDate the decorationDate to set
	 */
	public void setDecorationDate(String decorationDate) {
		this.decorationDate = decorationDate;
	}

	/**
	 * Area is a string; no numeric format is checked here.
	 */
	private String propertyArea;// 房屋面积
	/**
	 * Counts are primitive ints: an unset count is 0, never null, unlike the Integer counts in
	 * HouseInfos.
	 */
	private int room;// 卧室；
	private int livingRoom; // 客厅；
	private int kitchen;// 厨房；
	/**
	 * laundry carries the same 洗手间 label as the toilet list in the show response.
	 */
	private int laundry;// 洗手间；
	/**
	 * Type, purpose and state are free strings here; the show response carries constantsValueInfo
	 * lists under the same names.
	 */
	private String decorationType;// 裝修類型；
	private String housePurpose;// 房屋用途；
	private String dwellState;// 居住狀態；
	/**
	 * Dates are plain strings with no format check.
	 */
	private String deliveryDate;// 交付日期；
	private String dwellDate;// 入住日期；
	private String decorationDate; // 装修日期
}
