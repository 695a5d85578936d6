/*
 * Holds the reply listing a house's visit records. Each UnderHouseLogInfo keeps its record id, the
 * user's name, the text and the creation date, all as strings.
 */
package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 房屋的客户拜访记录
 */
public class UnderHouseLogResult extends BaseResultModel {
	/**
	 * This may be null. Its order is the order received, and this class does not sort it.
	 */
	private List<UnderHouseLogInfo> result;

	public List<UnderHouseLogInfo> getResult() {
		return result;
	}

	public void setResult(List<UnderHouseLogInfo> result) {
		this.result = result;
	}

	/**
	 * 一条拜访记录
	 */
	public static class UnderHouseLogInfo implements Serializable {
		private String recordId;
		private String userName;
		private String content;
		/**
		 * The date is a raw string that is not parsed here, so ordering by it works only if the
		 * server's format sorts as text.
		 */
		private String createDate;

		public String getRecordId() {
			return recordId;
		}

		public void setRecordId(String recordId) {
			this.recordId = recordId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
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
