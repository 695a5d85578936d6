/*
 * Holds the review log of an application as a list of ResultBean entries, each with a status,
 * notes and a creation date as Strings. The list is stored and returned by reference, so changes
 * made to the list from getResult show up in this object.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 认证申请的审核记录
 */
public class HousekeeperApplyLogResult extends BaseResultModel {
	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}

	public void setResult(List<ResultBean> result) {
		this.result = result;
	}

	/**
	 * 一条审核记录
	 */
	public static class ResultBean implements Serializable {
		private String status;
		private String notes;
		private String createDate;

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getNotes() {
			return notes;
		}

		public void setNotes(String notes) {
			this.notes = notes;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
	}
}
