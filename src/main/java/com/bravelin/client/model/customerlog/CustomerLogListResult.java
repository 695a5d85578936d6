/*
 * Reply for one page of visit records. result holds one summary row per record, and each row's
 * recordId serves both detail requests and the next page's cursor.
 */
package com.bravelin.client.model.customerlog;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 客户拜访记录列表
 */
public class CustomerLogListResult extends BaseResultModel {
	/**
	 * May be null rather than empty, since nothing here creates a list.
	 */
	private List<CustomerLogListModel> result;

	public List<CustomerLogListModel> getResult() {
		return result;
	}

	public void setResult(List<CustomerLogListModel> result) {
		this.result = result;
	}

	/**
	 * 一条拜访记录
	 */
	public static class CustomerLogListModel implements Serializable {
		/**
		 * The recordId of the last row is the id to send in CustomerLogListParamter to get the
		 * next page.
		 */
		private String recordId;
		private String houseName;
		private String content;
		private String createDate;

		public String getRecordId() {
			return recordId;
		}

		public void setRecordId(String recordId) {
			this.recordId = recordId;
		}

		public String getHouseName() {
			return houseName;
		}

		public void setHouseName(String houseName) {
			this.houseName = houseName;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
	}
}
