/*
 * Response wrapper for the parcel list: BaseResultModel plus a List of nested ListQueryResult
 * items, one per parcel. Each item carries the same fourteen String fields as
 * ParcelDetailQueryResult.ParcelDetailQuery, from parcel id and number to status and the sign and
 * return dates. The nested class is static and Serializable, so single items can be passed on
 * without the wrapper.
 */
package com.bravelin.client.model.parcel;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 包裹列表
 */
public class ParcelListQueryResult extends BaseResultModel {
	/**
	 * Stays null until setResult is called. An empty list and a null list are different states, so
	 * check both before indexing.
	 */
	private List<ListQueryResult> result;

	public List<ListQueryResult> getResult() {
		return result;
	}

	public void setResult(List<ListQueryResult> result) {
		this.result = result;
	}

	/**
	 * 一个包裹; status "01" 待领取
	 */
	public static class ListQueryResult implements Serializable {
		/**
		 * Setters store values unchanged, with no trimming or validation, so any field may be
		 * null.
		 */
		private String parcelId;
		private String parcelNo;
		private String houseName;
		private String userName;
		private String mobile;
		private String employeeName;
		private String expressName;
		/**
		 * imgUrl is a plain String; nothing here checks that it is a well-formed URL.
		 */
		private String imgUrl;
		private String notes;
		/**
		 * As with the detail record, test the status with "01".equals(status) so that a null
		 * status is handled without an exception.
		 */
		private String status;
		private String createDate;
		private String signDate;
		private String returnDate;
		private String operateDesc;

		public String getParcelId() {
			return parcelId;
		}

		public void setParcelId(String parcelId) {
			this.parcelId = parcelId;
		}

		public String getParcelNo() {
			return parcelNo;
		}

		public void setParcelNo(String parcelNo) {
			this.parcelNo = parcelNo;
		}

		public String getHouseName() {
			return houseName;
		}

		public void setHouseName(String houseName) {
			this.houseName = houseName;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getEmployeeName() {
			return employeeName;
		}

		public void setEmployeeName(String employeeName) {
			this.employeeName = employeeName;
		}

		public String getExpressName() {
			return expressName;
		}

		public void setExpressName(String expressName) {
			this.expressName = expressName;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getNotes() {
			return notes;
		}

		public void setNotes(String notes) {
			this.notes = notes;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public String getSignDate() {
			return signDate;
		}

		public void setSignDate(String signDate) {
			this.signDate = signDate;
		}

		public String getReturnDate() {
			return returnDate;
		}

		public void setReturnDate(String returnDate) {
			this.returnDate = returnDate;
		}

		public String getOperateDesc() {
			return operateDesc;
		}

		public void setOperateDesc(String operateDesc) {
			this.operateDesc = operateDesc;
		}
	}
}
