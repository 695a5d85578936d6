/*
 * Response model for the parking information query, holding a list of ParkingMessageInfo entries,
 * one per lot. Each entry pairs a total with a remaining count for all spaces, monthly spaces,
 * rental spaces and visitor spaces, and every count is kept as a String.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * 获取停车场信息接口
 */
public class ParkingMessageResult extends BaseResultModel {
	/**
	 * Null until setResult runs or the model is otherwise filled in, so check it before iterating.
	 */
	private List<ParkingMessageInfo> result;

	public List<ParkingMessageInfo> getResult() {
		return result;
	}

	public void setResult(List<ParkingMessageInfo> result) {
		this.result = result;
	}

	/**
	 * Inner, non-static class, so each instance belongs to an enclosing ParkingMessageResult.
	 */
	public class ParkingMessageInfo {
		/** 停车场标示 **/
		private String parkID;
		/** 停车场名称 **/
		private String parkName;
		/** 总车位数 **/
		private String spaceTotalNum;
		/** 剩余可预约车位 **/
		private String canUseSpaceNum;
		/** 总月租车位数 **/
		private String temParkingSpaceNum;
		/** 剩余可用月租车位数 **/
		private String canUseParkingSpaceNum;
		/** 总出租车位数 **/
		private String rentSpaceNum;
		/** 剩余可用出租车位数 **/
		private String canUseRentSpaceNum;
		/** 总可用车 **/
		private String visitorTotalSpaceNum;
		/** 车位数剩余可用车位 **/
		private String canUseVisitorSpaceNum;

		public String getParkID() {
			return parkID;
		}

		public void setParkID(String parkID) {
			this.parkID = parkID;
		}

		/**
		 * The visitor total pairs with canUseVisitorSpaceNum. For example, with "20" and "5", a
		 * caller that parses both gets 15 occupied visitor spaces.
		 */
		public String getVisitorTotalSpaceNum() {
			return visitorTotalSpaceNum;
		}

		public void setVisitorTotalSpaceNum(String visitorTotalSpaceNum) {
			this.visitorTotalSpaceNum = visitorTotalSpaceNum;
		}

		public String getCanUseVisitorSpaceNum() {
			return canUseVisitorSpaceNum;
		}

		public void setCanUseVisitorSpaceNum(String canUseVisitorSpaceNum) {
			this.canUseVisitorSpaceNum = canUseVisitorSpaceNum;
		}

		public String getParkName() {
			return parkName;
		}

		public void setParkName(String parkName) {
			this.parkName = parkName;
		}

		/**
		 * Counts are Strings. Integer.parseInt throws NumberFormatException on null or non-numeric
		 * text, so guard before converting.
		 */
		public String getSpaceTotalNum() {
			return spaceTotalNum;
		}

		public void setSpaceTotalNum(String spaceTotalNum) {
			this.spaceTotalNum = spaceTotalNum;
		}

		public String getCanUseSpaceNum() {
			return canUseSpaceNum;
		}

		public void setCanUseSpaceNum(String canUseSpaceNum) {
			this.canUseSpaceNum = canUseSpaceNum;
		}

		/**
		 * temParkingSpaceNum is the monthly total and pairs with canUseParkingSpaceNum, not with
		 * canUseSpaceNum.
		 */
		public String getTemParkingSpaceNum() {
			return temParkingSpaceNum;
		}

		public void setTemParkingSpaceNum(String temParkingSpaceNum) {
			this.temParkingSpaceNum = temParkingSpaceNum;
		}

		public String getCanUseParkingSpaceNum() {
			return canUseParkingSpaceNum;
		}

		public void setCanUseParkingSpaceNum(String canUseParkingSpaceNum) {
			this.canUseParkingSpaceNum = canUseParkingSpaceNum;
		}

		/**
		 * rentSpaceNum pairs with canUseRentSpaceNum for rental spaces.
		 */
		public String getRentSpaceNum() {
			return rentSpaceNum;
		}

		public void setRentSpaceNum(String rentSpaceNum) {
			this.rentSpaceNum = rentSpaceNum;
		}

		public String getCanUseRentSpaceNum() {
			return canUseRentSpaceNum;
		}

		public void setCanUseRentSpaceNum(String canUseRentSpaceNum) {
			this.canUseRentSpaceNum = canUseRentSpaceNum;
		}
	}
}
