/*
 * Holds the user's applications as a list of ResultBean entries, each with an id, name, category,
 * status and creation date, all Strings. getResult returns the list by reference, and it starts
 * null. An empty list and a null one are different states, and callers must handle both.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 我的认证申请
 */
public class HousekeeperSignUpResult extends BaseResultModel {
	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}

	public void setResult(List<ResultBean> result) {
		this.result = result;
	}

	/**
	 * 一次申请
	 */
	public static class ResultBean implements Serializable {
		private String id;
		private String name;
		private String category;
		/**
		 * Kept as the raw code text; no mapping to a label exists here.
		 */
		private String status;
		private String createDate;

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

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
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
	}
}
