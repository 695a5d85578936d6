package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response for one house: option lists plus the current HouseInfos, all nested under result.
 */
public class UnderHouseMessageShowResult extends BaseResultModel implements Serializable{
	


	/**
	 * Changing any of the serialVersionUID values in this file makes existing serialized instances
	 * of that class unreadable.
	 */
	private static final long serialVersionUID = -165298712819324050L;

	/**
	 * @return the result
	 */
	public UnderHouseMessageShowInfo getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(UnderHouseMessageShowInfo result) {
		this.result = result;
	}

	/**
	 * Inner classes, not static: each instance keeps a reference to its enclosing object, which
	 * Java serialization writes out with it, so the outer class must stay Serializable.
	 */
	public class UnderHouseMessageShowInfo implements Serializable{
		
	    private static final long serialVersionUID = -4627425321550777671L;
	    public List<constantsValueInfo> getToilet() {
			return toilet;
		}

		public void setToilet(List<constantsValueInfo> toilet) {
			this.toilet = toilet;
		}

		public List<constantsValueInfo> getHousePurpose() {
			return housePurpose;
		}

		public void setHousePurpose(List<constantsValueInfo> housePurpose) {
			this.housePurpose = housePurpose;
		}

		public List<constantsValueInfo> getDecorationType() {
			return decorationType;
		}

		public void setDecorationType(List<constantsValueInfo> decorationType) {
			this.decorationType = decorationType;
		}

		public List<constantsValueInfo> getDwellState() {
			return dwellState;
		}

		public void setDwellState(List<constantsValueInfo> dwellState) {
			this.dwellState = dwellState;
		}

		public List<constantsValueInfo> getRoom() {
			return room;
		}

		public void setRoom(List<constantsValueInfo> list) {
			this.room = list;
		}

		public List<constantsValueInfo> getHall() {
			return hall;
		}

		public void setHall(List<constantsValueInfo> hall) {
			this.hall = hall;
		}

		public List<constantsValueInfo> getKitchen() {
			return kitchen;
		}

		public void setKitchen(List<constantsValueInfo> kitchen) {
			this.kitchen = kitchen;
		}

		public HouseInfos getHouseInfo() {
			return houseInfo;
		}

		public void setHouseInfo(HouseInfos houseInfo) {
			this.houseInfo = houseInfo;
		}

		/**
		 * Option lists; each is null when not set, with no empty default.
		 */
		private List<constantsValueInfo> decorationType;// 装修类型
		private List<constantsValueInfo> housePurpose;// 房屋用途
		private List<constantsValueInfo> dwellState;// 居住状态
		private List<constantsValueInfo> room;// 卧室
		/**
		 * hall shares the 客厅 label with HouseInfos.livingRoom, and toilet the 洗手间 label with
		 * laundry; the names differ.
		 */
		private List<constantsValueInfo> hall;// 客厅
		private List<constantsValueInfo> kitchen;// 厨房
		private List<constantsValueInfo> toilet;// 洗手间

		private HouseInfos houseInfo; // 房屋信息
	}

	/**
	 * Holds one option as a string; equality is object identity because equals is not overridden.
	 */
	public class constantsValueInfo implements Serializable{
		
	    private static final long serialVersionUID = -5647966411127481450L;

		private String constantsValue;

		/**
		 * @return the constantsValue
		 */
		public String getConstantsValue() {
			return constantsValue;
		}

		/**
		 * @param constantsValue
		 *            the constantsValue to set
		 */
		public void setConstantsValue(String constantsValue) {
			this.constantsValue = constantsValue;
		}
	}

	/**
	 * The house's current values; field names match UnderHouseMessageSaveParamter.
	 */
	public class HouseInfos implements Serializable{
		
	    private static final long serialVersionUID = 7236671227775730435L;

		/**
		 * @return the houseCode
		 */
		public String getHouseCode() {
			return houseCode;
		}

		/**
		 * @param houseCode
		 *            the houseCode to set
		 */
		public void setHouseCode(String houseCode) {
			this.houseCode = houseCode;
		}

		/**
		 * @return the decorationType
		 */
		public String getDecorationType() {
			return decorationType;
		}

		/**
		 * @param decorationType
		 *            the decorationType to set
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
		 * @param housePurpose
		 *            the housePurpose to set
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
		 * @param dwellState
		 *            the dwellState to set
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
		 * @param deliveryDate
		 *            the deliveryDate to set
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
		 * @param dwellDate
		 *            the dwellDate to set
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
		 * @param decorationDate
		 *            the decorationDate to set
		 */
		public void setDecorationDate(String decorationDate) {
			this.decorationDate = decorationDate;
		}

		/**
		 * @return the propertyArea
		 */
		public String getPropertyArea() {
			return propertyArea;
		}

		/**
		 * @param propertyArea
		 *            the propertyArea to set
		 */
		public void setPropertyArea(String propertyArea) {
			this.propertyArea = propertyArea;
		}

		/**
		 * @return the room
		 */
		public Integer getRoom() {
			return room;
		}

		/**
		 * @param room
		 *            the room to set
		 */
		public void setRoom(Integer room) {
			this.room = room;
		}

		/**
		 * @return the livingRoom
		 */
		public Integer getLivingRoom() {
			return livingRoom;
		}

		/**
		 * @param livingRoom
		 *            the livingRoom to set
		 */
		public void setLivingRoom(Integer livingRoom) {
			this.livingRoom = livingRoom;
		}

		/**
		 * @return the kitchen
		 */
		public Integer getKitchen() {
			return kitchen;
		}

		/**
		 * @param kitchen
		 *            the kitchen to set
		 */
		public void setKitchen(Integer kitchen) {
			this.kitchen = kitchen;
		}

		/**
		 * @return the laundry
		 */
		public Integer getLaundry() {
			return laundry;
		}

		/**
		 * @param laundry
		 *            the laundry to set
		 */
		public void setLaundry(Integer laundry) {
			this.laundry = laundry;
		}

		private String houseCode; // 房屋编号
		/**
		 * Area is a string, so it must be parsed before any arithmetic.
		 */
		private String propertyArea;// 房屋面积
		/**
		 * Boxed counts may be null when absent; unboxing one into the int fields of
		 * UnderHouseMessageSaveParamter then throws.
		 */
		private Integer room;// 卧室；
		private Integer livingRoom; // 客厅；
		private Integer kitchen;// 厨房；
		private Integer laundry;// 洗手间；

		/**
		 * Holds the chosen value as a string, while the show info offers the choices as
		 * constantsValueInfo lists.
		 */
		private String decorationType;// 裝修類型；
		private String housePurpose;// 房屋用途；
		private String dwellState;// 居住狀態；
		private String deliveryDate;// 交付日期；
		private String dwellDate;// 入住日期；
		private String decorationDate; // 装修日期
	}

	/**
	 * Null until set; callers of getResult need a null check before reading the lists or
	 * houseInfo.
	 */
	private UnderHouseMessageShowInfo result;

	

	 
}
