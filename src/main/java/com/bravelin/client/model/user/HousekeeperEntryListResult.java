/*
 * Holds a list of certifications, each a ResultBean with an int id and a name, category, start
 * time and end time as Strings. The list is null until setResult is called and may be empty. Each
 * bean's id reads 0 if it is never set.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 进行中的星级管家认证
 */
public class HousekeeperEntryListResult extends BaseResultModel {
	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}

	public void setResult(List<ResultBean> result) {
		this.result = result;
	}

	/**
	 * 一次认证
	 */
	public static class ResultBean implements Serializable {
		/**
		 * A primitive int, unlike the String ids in HousekeeperDetailResult and
		 * HousekeeperSignUpResult.
		 */
		private int id;
		private String name;
		private String category;
		private String startTime;
		private String endTime;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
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
	}
}
