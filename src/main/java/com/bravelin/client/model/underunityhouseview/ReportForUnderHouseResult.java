/*
 * Holds the reply that lists the work orders reported for a house. result is a plain list of
 * ReportForMeInfo, with the order kept as received.
 */
package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 房屋的报事工单列表
 */
public class ReportForUnderHouseResult extends BaseResultModel {
	/**
	 * This is null when it has not been set, so check it before iterating.
	 */
	private List<ReportForMeInfo> result;

	public List<ReportForMeInfo> getResult() {
		return result;
	}

	public void setResult(List<ReportForMeInfo> result) {
		this.result = result;
	}

	/**
	 * 一个工单
	 */
	public static class ReportForMeInfo implements Serializable {
		private String workorderId;
		private String content;
		/**
		 * The date is kept as text and never parsed here. Its format is whatever the server sends.
		 */
		private String createDate;
		private String source;
		/**
		 * status and source are free strings. This class defines no codes for them, so any
		 * comparison needs the values the server uses.
		 */
		private String status;

		public String getWorkorderId() {
			return workorderId;
		}

		public void setWorkorderId(String workorderId) {
			this.workorderId = workorderId;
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

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}
	}
}
