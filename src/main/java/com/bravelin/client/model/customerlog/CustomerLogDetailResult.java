/*
 * Reply for one visit record. result wraps a CustomerLogDetail that pairs the record's own fields
 * (BaseInfo) with the updates later attached to it (UpdateInfo). All three nested types implement
 * Serializable, so a decoded detail, or any part of it, can be written with Java serialization.
 */
package com.bravelin.client.model.customerlog;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 客户拜访记录详情及其更新
 */
public class CustomerLogDetailResult extends BaseResultModel {
	/**
	 * May be null if the reply has no result object, since nothing here gives it a default.
	 */
	private CustomerLogDetail result;

	public CustomerLogDetail getResult() {
		return result;
	}

	public void setResult(CustomerLogDetail result) {
		this.result = result;
	}

	/**
	 * 记录及更新列表
	 */
	public static class CustomerLogDetail implements Serializable {
		private BaseInfo baseInfo;
		/**
		 * Updates keep the order the reply lists them in, because nothing here sorts them. The
		 * field may be null rather than empty, since nothing here creates a list.
		 */
		private List<UpdateInfo> updateList;

		public BaseInfo getBaseInfo() {
			return baseInfo;
		}

		public void setBaseInfo(BaseInfo baseInfo) {
			this.baseInfo = baseInfo;
		}

		public List<UpdateInfo> getUpdateList() {
			return updateList;
		}

		public void setUpdateList(List<UpdateInfo> updateList) {
			this.updateList = updateList;
		}
	}

	/**
	 * 记录本身
	 */
	public static class BaseInfo implements Serializable {
		/**
		 * The same string id that CustomerLogDetailParamter sends and that CustomerLogAddParamter
		 * puts in parentRecordId when attaching an update.
		 */
		private String recordId;
		private String projectCode;
		private String houseName;
		private String custName;
		private String custMobile;
		/**
		 * userName and userMobile name a second person and their phone, kept apart from the
		 * customer's custName and custMobile.
		 */
		private String userName;
		private String userMobile;
		private String content;
		private String imgUrl;
		/**
		 * Held as the raw string from the reply; no parsing or time zone handling happens here.
		 */
		private String createDate;

		public String getRecordId() {
			return recordId;
		}

		public void setRecordId(String recordId) {
			this.recordId = recordId;
		}

		public String getProjectCode() {
			return projectCode;
		}

		public void setProjectCode(String projectCode) {
			this.projectCode = projectCode;
		}

		public String getHouseName() {
			return houseName;
		}

		public void setHouseName(String houseName) {
			this.houseName = houseName;
		}

		public String getCustName() {
			return custName;
		}

		public void setCustName(String custName) {
			this.custName = custName;
		}

		public String getCustMobile() {
			return custMobile;
		}

		public void setCustMobile(String custMobile) {
			this.custMobile = custMobile;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserMobile() {
			return userMobile;
		}

		public void setUserMobile(String userMobile) {
			this.userMobile = userMobile;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
	}

	/**
	 * 一条更新
	 */
	public static class UpdateInfo implements Serializable {
		/**
		 * An update carries userName and userImgUrl but no record id or mobile, unlike BaseInfo,
		 * so it has no link back to its record except through the list that holds it.
		 */
		private String userName;
		private String userImgUrl;
		private String content;
		private String imgUrl;
		/**
		 * Raw string, as in BaseInfo.createDate, with no parsing here.
		 */
		private String createDate;

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserImgUrl() {
			return userImgUrl;
		}

		public void setUserImgUrl(String userImgUrl) {
			this.userImgUrl = userImgUrl;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
	}
}
