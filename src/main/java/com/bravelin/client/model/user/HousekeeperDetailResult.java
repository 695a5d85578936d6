/*
 * Carries the detail of one certification as a single nested ResultBean: its id, name, entry
 * conditions, content text, start and end times, and a status code. All seven fields are Strings
 * kept as received. Whoever reads them must parse the times and compare the status as text.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

/**
 * 一次星级管家认证的详情; status "00"/"01" 等为报名状态
 */
public class HousekeeperDetailResult extends BaseResultModel {
	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	/**
	 * 认证详情
	 */
	public static class ResultBean implements Serializable {
		/**
		 * A String here, while HousekeeperEntryListResult.ResultBean.id is an int, so moving an id
		 * between the two needs a conversion.
		 */
		private String id;
		private String name;
		private String applyCondition;
		private String content;
		private String startTime;
		private String endTime;
		/**
		 * Held as raw text; this class defines no constants or helpers for the codes.
		 */
		private String status;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getApplyCondition() {
			return applyCondition;
		}

		public void setApplyCondition(String applyCondition) {
			this.applyCondition = applyCondition;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}
	}
}
